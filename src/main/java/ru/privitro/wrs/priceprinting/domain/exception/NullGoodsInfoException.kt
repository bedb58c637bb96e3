/*
 * Exception whose only payload is the pp_null_goods_info string resource id.
 */
package ru.privitro.wrs.priceprinting.domain.exception

import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.domain.exception.base.StringResException

class NullGoodsInfoException : StringResException(R.string.pp_null_goods_info)
