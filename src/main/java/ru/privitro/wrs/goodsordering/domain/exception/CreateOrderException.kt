/*
 * Generic order-creation failure carrying its error string resource id and an optional cause.
 */
package ru.privitro.wrs.goodsordering.domain.exception

import ru.privitro.wrs.goodsordering.R

class CreateOrderException(override val cause: Throwable? = null) : StringResException(R.string.goods_ord_create_order_error)
