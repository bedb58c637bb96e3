/*
 * Error for missing goods information, with its text given by a string resource.
 */
package ru.privitro.wrs.writingoffgoods.domain.exception

import ru.privitro.wrs.writingoffgoods.R

class NullGoodsInfoException : StringResException(R.string.wog_null_goods_info)
