/*
 * Holds one unsold-goods record for kotlinx.serialization; every field is nullable, so JSON nulls
 * decode to null.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import ru.privitro.wrs.core.util.date.ShortDateSerializer

/**
 * lastDeliveryDate is read and written through ShortDateSerializer, not Instant's default format.
 */
@Serializable
data class UnsoldGoodsResponseDTO(
    val id: Int?,
    val localCode: String?,
    val name: String?,
    val daysWithoutSales: Int?,
    val quantity: Int?,
    @Serializable(with = ShortDateSerializer::class)
    val lastDeliveryDate: Instant?,
    val recount: Int?,
    val comment: String?,
    val attachment: String?,
)
