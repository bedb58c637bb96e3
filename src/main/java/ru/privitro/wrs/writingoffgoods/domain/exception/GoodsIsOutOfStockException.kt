/*
 * Error for goods that are out of stock, with its text given as a string resource.
 */
package ru.privitro.wrs.writingoffgoods.domain.exception

import ru.privitro.wrs.writingoffgoods.R

class GoodsIsOutOfStockException : StringResException(R.string.wog_exception_goods_is_out)
