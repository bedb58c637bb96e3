/*
 * The fixed set of three states an InvoiceOrder's status can hold.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

enum class OrderStatus {
    NEW, IN_PROGRESS, CLOSED
}
