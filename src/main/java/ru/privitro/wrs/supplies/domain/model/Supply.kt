/*
 * Immutable record of a supply's numbers, date and provider, all as strings.
 */
package ru.privitro.wrs.supplies.domain.model

data class Supply(
    val number: String,
    val invoiceNumber: String,
    val date: String,
    val provider: String,
    val orderNumber: String,
    val registryInvoiceNumber: String,
)
