/*
 * Ties an order number to a good's code, name and expiration; both dates and the write-off count
 * may be null.
 */
package ru.privitro.wrs.manualTasks.domain.model

import kotlinx.datetime.Instant

data class ExpirationDateGoods(
    val orderNumber: Int,
    val orderDate: Instant?,
    val localCode: String,
    val name: String,
    val expirationDate: Instant?,
    val countWriteOff: Int?
)
