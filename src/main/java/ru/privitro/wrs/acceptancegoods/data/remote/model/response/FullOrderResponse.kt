/*
 * Immutable order record nesting FullGoodResponse goods, with invoice, order and next-order dates
 * kept as unparsed strings alongside number, provider code, sap and OrderStatus.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus

data class FullOrderResponse(
    val goods: List<FullGoodResponse>,
    val invoiceDate: String,
    val invoiceNumber: String,
    val nextOrderDate: String,
    val number: String,
    val orderDate: String,
    val providerCode: String,
    val sap: String,
    val status: OrderStatus
)
