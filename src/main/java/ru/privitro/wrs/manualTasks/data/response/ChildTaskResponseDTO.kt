/*
 * Holds one child task as a kotlinx.serialization data class decoded from a response. Every field
 * is nullable, so explicit JSON nulls decode without error. The three dates are read through
 * TimezoneFixInstantSerializer, and the two flags map from the keys "urgent" and
 * "deadlineByLocalTime".
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privitro.wrs.core.util.date.TimezoneFixInstantSerializer

/**
 * No property has a default value, so the generated serializer treats each key as required unless
 * the Json configuration relaxes this.
 */
@Serializable
data class ChildTaskResponseDTO(
    val id: Int?,
    val version: Int?,
    val name: String?,
    val description: String?,
    val status: String?,
    val type: String?,
    val userRole: String?,
    @Serializable(with = TimezoneFixInstantSerializer::class)
    val createDate: Instant?,
    @Serializable(with = TimezoneFixInstantSerializer::class)
    val closeDate: Instant?,
    @Serializable(with = TimezoneFixInstantSerializer::class)
    val deadlineDate: Instant?,
    val attachmentsCount: Int?,
    val authorId: Int?,
    val authorName: String?,
    val executorName: String?,
    val formId: Int?,
    val totalCount: Int?,
    val closedCount: Int?,
    val parentTaskId: Long?,
    val childTaskId: Long?,
    @SerialName("urgent") val isUrgent: Boolean?,
    @SerialName("deadlineByLocalTime") val isDeadlineByLocalTime: Boolean?
)
