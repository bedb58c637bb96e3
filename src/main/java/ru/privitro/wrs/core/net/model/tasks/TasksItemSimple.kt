/*
 * Holds one task record as an immutable value with no logic of its own; as a data class it derives
 * equality, hashing, copy and toString from every constructor property.
 */
package ru.privitro.wrs.core.net.model.tasks

/**
 * Every property is a val, so changes go through copy(); nullable fields such as closeDate or the
 * stop coordinates may be null, while deadlineDate and the counts are always required.
 */
data class TasksItemSimple(
    val id: Long,
    val taskId: Long,
    val version: Long,
    val status: String,
    val executorId: Long,
    val authorName: String,
    val executorName: String,
    val region: String?,
    val division: String?,
    val overdue: Boolean,
    val observers: String?,
    val startDate: Long?,
    val closeDate: Long?,
    val deadlineDate: Long,
    val comment: String?,
    val startLatitude: Long?,
    val startLongitude: Long?,
    val stopLatitude: Long?,
    val stopLongitude: Long?,
    val attachmentsCount: Int,
    val executorsCommentRequired: Boolean,
    val minAttachmentsCount: Long,
    val taskLog: String,
    val routedTaskPermissions: Boolean?,
    val closeTaskResponseUser: Long?,
    val executorRole: String,
    val checklistId: Long,
    val formId: Long?,
    val shopId: Long?,
    val shopName: String?,
    val supervisorComment: String?,
    val userRole: String,
    val videoMonitoringAnswerName: String?
)
