/*
 * Converts order data from two sources into the same SimpleOrder domain model: a locally stored
 * order with its goods, and a server response. The local mapper copies the stored order's fields.
 * The remote mapper requires every response field to be present and translates the status enum
 * through a private helper.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.data.mappers

import ru.privitro.wrs.acceptancegoods.data.local.model.OrderWithGoodsEntity
import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus
import ru.privitro.wrs.acceptancegoods.selectorder.data.response.OrderStatusResponse
import ru.privitro.wrs.acceptancegoods.selectorder.data.response.SimpleOrderResponse
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder

/**
 * localCodeCount is the number of goods rows stored with this order.
 */
internal fun OrderWithGoodsEntity.toDomainSimpleOrder() = SimpleOrder(
    number = order.number,
    invoiceNumber = order.invoiceNumber,
    localCodeCount = goods.count(),
    nextOrderDate = order.nextOrderDate,
    providerCode = order.providerCode,
    status = order.status,
)

/**
 * Each field is checked in declaration order, and the first null one throws an
 * IllegalStateException naming that field. One incomplete response therefore makes any caller that
 * maps a whole list fail.
 */
internal fun SimpleOrderResponse.toDomainSimpleOrder(): SimpleOrder {
    return SimpleOrder(
        number = number ?: error("SimpleOrderResponse number is null"),
        invoiceNumber = invoiceNumber ?: error("SimpleOrderResponse invoiceNumber is null"),
        localCodeCount = localCodeCount ?: error("SimpleOrderResponse localCodeCount is null"),
        nextOrderDate = nextOrderDate ?: error("SimpleOrderResponse nextOrderDate is null"),
        providerCode = providerCode ?: error("SimpleOrderResponse providerCode is null"),
        status = status?.toDomainOrderStatus() ?: error("SimpleOrderResponse status is null"),
    )
}

private fun OrderStatusResponse.toDomainOrderStatus(): OrderStatus {
    // The when has no else branch, so adding a constant to OrderStatusResponse stops this from
    // compiling until the new constant is mapped.
    return when (this) {
        OrderStatusResponse.NEW -> OrderStatus.NEW
        OrderStatusResponse.IN_PROGRESS -> OrderStatus.IN_PROGRESS
        OrderStatusResponse.CLOSED -> OrderStatus.CLOSED
    }
}
