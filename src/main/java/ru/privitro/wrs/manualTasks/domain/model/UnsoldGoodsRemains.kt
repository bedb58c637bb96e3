package ru.privitro.wrs.manualTasks.domain.model

import kotlinx.datetime.Instant

/**
 * Represents an unsold goods remains entry
 */
data class UnsoldGoodsRemains(
    val id: Int,
    val localCode: String?,
    val name: String?,
    val daysWithoutSales: Int,
    val quantity: Int,
    val lastDeliveryDate: Instant?,
    val recount: Int?,
    val comment: String?,
    val attachment: String?
)
