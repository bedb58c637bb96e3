/*
 * Immutable record linking an order number to its invoice, provider and status.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

data class InvoiceOrder(
    val number: String,
    val invoiceNumber: String,
    val providerCode: String,
    val status: OrderStatus
)
