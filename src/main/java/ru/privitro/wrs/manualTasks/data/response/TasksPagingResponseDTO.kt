/*
 * Holds one task entry decoded from a paged task listing: a flat set of task attributes plus its
 * nested responses, with no logic of its own.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.serialization.Serializable

/**
 * The plugin generates the serializer. No property has a default, so with default Json settings
 * decoding fails if any key is missing. Nullable properties accept an explicit null but are not
 * optional. Each responseList item is decoded by TaskResponseDTO's serializer.
 */
@Serializable
data class TasksPagingResponseDTO(
    val id: Long,
    val version: Int,
    val attachmentsRequired: Boolean,
    val name: String,
    val description: String?,
    val status: String,
    val grouped: Boolean,
    val periodic: Boolean,
    val response: Boolean,
    val authorId: Long,
    val authorName: String,
    val executorName: String,
    val observerName: String,
    val dateAdd: Long,
    val totalCount: Long,
    val closedCount: Long,
    val linkedTaskId: Long?,
    val taskType: String,
    val userRole: String,
    val deadlineDate: Long,
    val createDate: Long?,
    val closeDate: Long?,
    val exemplarTaskTemplateId: Long?,
    val myStatus: String?,
    val parentTaskId: Long?,
    val childTaskId: Long?,
    val attachmentsCount: Long?,
    val route: String?,
    val periodicTaskSchedule: String?,
    val deadlineByLocalTime: Boolean?,
    val overdue: Boolean?,
    val lastChangeIntegrationFileDate: String?,
    val wasClosedBySystem: Boolean?,
    val level: String?,
    val urgent: Boolean?,
    val formsId: Long?,
    val responseList: List<TaskResponseDTO>,

    )
