/*
 * Holds one supply's list data: numbers, date, car and driver details, and flow type.
 */
package ru.privitro.wrs.supplies.domain.model

/**
 * Each isVisibleGroup flag is passed in separately rather than derived from its matching value.
 */
data class SimpleSupply(
    val number: String,
    val invoiceNumber: String,
    val date: String,
    val attachedToCar: String? = null,
    val selected: Boolean = false,
    val typeFlow: TypeFlow,
    val needSes: Boolean = false,
    val provider: String?,
    val orderNumber: String?,
    val carBrand: String?,
    val carNumber: String?,
    val driverFullName: String?,
    val driverNumberPhone: String?,
    val isVisibleGroupOrderNumber: Boolean,
    val isVisibleGroupProvider: Boolean,
    val registryInvoiceNumber: String?,
    val isVisibleGroupRegistryInvoiceNumber: Boolean,
)
