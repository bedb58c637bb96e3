/*
 * Carries one decoded response record for an order line: order number and date, local code, name,
 * expiration date and write-off count, with both instants parsed by TimezoneFixInstantSerializer.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privitro.wrs.core.util.date.TimezoneFixInstantSerializer

/**
 * All fields are nullable with no defaults, so an explicit null decodes as null.
 */
@Serializable
data class ExpirationDateAddResponseDTO(
    val orderNumber: Int?,
    @Serializable(with = TimezoneFixInstantSerializer::class)
    val orderDate: Instant?,
    @SerialName("localcode")
    val localCode: String?,
    val name: String?,
    @Serializable(with = TimezoneFixInstantSerializer::class)
    val expirationDate: Instant?,
    val countWriteOff: Int?
)
