/*
 * Holds an order's two number strings, provider code and status, plus its goods as
 * InvoiceGoodResponse entries.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus

data class InvoiceResponse (
    val number: String,
    val invoiceNumber: String,
    val providerCode: String,
    val status: OrderStatus,
    val goods: List<InvoiceGoodResponse>
)
