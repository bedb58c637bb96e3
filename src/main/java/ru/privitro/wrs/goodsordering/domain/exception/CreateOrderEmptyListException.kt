/*
 * Order-creation error that carries the empty-list string resource id and an optional underlying
 * cause.
 */
package ru.privitro.wrs.goodsordering.domain.exception

import ru.privitro.wrs.goodsordering.R

class CreateOrderEmptyListException(override val cause: Throwable? = null) : StringResException(R.string.goods_ord_create_order_empty_list)
