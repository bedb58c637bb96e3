package ru.privitro.wrs.manualTasks.domain.model

import ru.privitro.wrs.manualTasks.TaskTypeE

/**
 * Represents the data needed to update a task
 */
data class TaskUpdateInfo(
    val shopId: Long,
    val childVersion: Int,
    val name: String,
    val childComment: String?,
    val taskType: TaskTypeE,
    val isExecutorCommentRequired: Boolean,
    val childAttachmentsCount: Int,
    val queuedAttachmentsCount: Int,
    val minAttachmentsCount: Int,
    val videoMonitoringAnswerId: Long?,
    val videoMonitoringAnswerName: String?,
    val templateInstanceId: Long?,
    val childTemplateInstanceId: Long?,
    val isFormInstanceInQueue: Boolean
)
