/*
 * Exception whose only payload is the pp_exception_goods_is_out string resource id.
 */
package ru.privitro.wrs.priceprinting.domain.exception

import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.domain.exception.base.StringResException

class GoodsIsOutOfStockException: StringResException(R.string.pp_exception_goods_is_out)
