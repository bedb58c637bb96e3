/*
 * Holds one flat, immutable record of a manual task and its child-level data (status, version,
 * comment, attachment counts), with no behaviour beyond the members Kotlin generates for data
 * classes.
 */
package ru.privitro.wrs.data

/**
 * Generated equals, hashCode and copy use every constructor property, so rows that differ in any
 * one field, even a count, are unequal.
 */
data class ManualWithExecutableTasksViewInfo (

    val id: Long,
    val version: Int,
    val urgent: Boolean,
    val status: String,
    val childStatus: String,
    val aggregateStatus: String,
    val name: String,
    val shopId: Long,
    val shopName: String?,
    val deadlineDate: Long,
    val deadlineByLocalTime: Boolean,
    val authorName: String,
    val createdDate: Long,
    val taskType: String?,
    val isExecutorCommentRequired: Boolean,
    val childVersion: Int,
    val childComment: String?,
    val attachmentsCount: Int,
    val queuedAttsCount: Int,
    val minExAttachmentsCount: Int,
    val isFormInQueue: Boolean,
    val role: String,
    val closeDate: Long?,
    val childTemplateInstanceId: Long?,
    val description: String?,
    val attachmentsCountChild: Long,
    val executorName: String?,
    val templateId: Long?,
    val videoMonitoringEventTypeId: Long?,
    val videoMonitoringAnswerId: Long?,
    val videoMonitoringAnswerName: String?,
    val supervisorComment: String?,
    val isFinishedOffline: Boolean
)
