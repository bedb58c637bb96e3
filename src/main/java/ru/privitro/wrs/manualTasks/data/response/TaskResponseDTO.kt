/*
 * Holds one task record decoded by kotlinx.serialization, with the task's status, executor, dates,
 * shop, form result and nested goods, equipment, observers and child task. Three JSON keys map to
 * property names that differ from them, and the three dates are read through
 * EpochMillisecondsSerializer.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privitro.wrs.core.util.date.EpochMillisecondsSerializer

/**
 * Every property is nullable but none has a default, so kotlinx.serialization treats each key as
 * required. A JSON null decodes to null, but an absent key fails decoding unless the Json instance
 * is set with explicitNulls = false.
 */
@Serializable
data class TaskResponseDTO(
    val id: Int?,
    val taskId: Int?,
    val version: Int?,
    val status: String?,
    val executorId: Int?,
    val executorName: String?,
    val region: String?,
    val division: String?,
    val overdue: Boolean?,
    val observers: List<ObserverResponseDTO>?,
    @Serializable(with = EpochMillisecondsSerializer::class)
    val startDate: Instant?,
    @Serializable(with = EpochMillisecondsSerializer::class)
    val closeDate: Instant?,
    @Serializable(with = EpochMillisecondsSerializer::class)
    val deadlineDate: Instant?,
    val comment: String?,
    val attachmentsCount: Int?,
    @SerialName("executorsCommentRequired")
    val isExecutorsCommentRequired: Boolean?,
    val minAttachmentsCount: Int?,
    val taskLog: String?,
    @SerialName("routedTaskPermissions")
    val routedTaskPermissionsResponseDTO: RoutedTaskPermissionsResponseDTO?,
    @SerialName("closeTaskResponseUser")
    val closeTaskUserResponseDTO: CloseTaskUserResponseDTO?,
    val executorRole: String?,
    val checklistId: Int?,
    val formId: Int?,
    val shopId: Int?,
    val shopName: String?,
    val supervisorComment: String?,
    val formResult: Double?,
    val goods: List<TaskGoodsResponseDTO>?,
    val unsoldGoods: List<UnsoldGoodsResponseDTO>?,
    val equipments: List<TaskEquipmentResponseDTO>?,
    val expirationDateGoods: List<ExpirationDateAddResponseDTO>?,
    val videoMonitoringAnswerId: Int?,
    val videoMonitoringAnswerName: String?,
    val childTask: ChildTaskResponseDTO?
)
