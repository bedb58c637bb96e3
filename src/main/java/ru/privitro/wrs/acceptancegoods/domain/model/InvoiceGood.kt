/*
 * Holds one invoice line: a good's code, its box total, accepted box count, name and status.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.acceptancegoods.common.GoodStatus

data class InvoiceGood(
    val localcode: String,
    val boxCount: Int,
    val acceptedCount: Int,
    val name: String,
    val status: GoodStatus
)
