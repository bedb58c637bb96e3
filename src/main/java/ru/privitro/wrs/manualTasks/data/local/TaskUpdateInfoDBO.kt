/*
 * Groups a task's shop, version, comments, attachment counts and template ids in one value. Every
 * field except isFormInstanceInQueue is nullable, so readers must handle missing values.
 */
package ru.privitro.wrs.manualTasks.data.local

data class TaskUpdateInfoDBO(
    val shopId: Long?,
    val childVersion: Int?,
    val name: String?,
    val childComment: String?,
    val taskType: String?,
    val isExecutorCommentRequired: Boolean?,
    val childAttachmentsCount: Int?,
    val queuedAttachmentsCount: Int?,
    val minAttachmentsCount: Int?,
    val videoMonitoringAnswerId: Long?,
    val videoMonitoringAnswerName: String?,
    val templateInstanceId: Long?,
    val childTemplateInstanceId: Long?,
    val isFormInstanceInQueue: Boolean,
)
