/*
 * Serializable request body holding shop, template and resolver identifiers plus a resolve date.
 */
package ru.privitro.wrs.checklists.data.request

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The resolve date is written and read as ISO-8601 text, not as an epoch number.
 */
@Serializable
data class CreateCheckListRequestDTO(
    val shopId: Long,
    val templateId: Long,
    @Serializable(with = InstantIso8601Serializer::class)
    val resolveDate: Instant,
    val resolverId: Int,
)
