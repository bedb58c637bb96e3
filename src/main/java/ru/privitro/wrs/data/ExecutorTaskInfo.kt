/*
 * Groups one task's values into a single immutable record of text fields, an Android string
 * resource id, two attachment lists, numeric ids and boolean flags.
 */
package ru.privitro.wrs.data

import androidx.annotation.StringRes

/**
 * As a data class, equality, hashCode and copy use every constructor field; deadlineDateRes must
 * hold a string resource id, as its annotation states, and only comment, description,
 * videoMonitoringEventTypeId, attachmentExecutorStill and attachmentAuthorStill may be null.
 */
data class ExecutorTaskInfo(
    val id: Long,
    val isUrgently: Boolean,
    val status: String,
    val statusColorRes: Int,
    val name: String,
    val shop: String,
    val date: String,
    @StringRes val deadlineDateRes: Int,
    val author: String,
    val dateCreation: String,
    val isVisibleRequiredComment: Boolean,
    val minExAttachmentsCount: String,
    val attachmentsCount: String,
    val attachmentsCountAuthor: Long,
    val isVisibleRequiredAttachment: Boolean,
    val comment: String?,
    val attachmentExecutor: List<AttachmentUI>,
    val attachmentExecutorStill: String?,
    val attachmentAuthor: List<AttachmentUI>,
    val attachmentAuthorStill: String?,
    val isInProgress: Boolean,
    val isVisibleFormAndSap: Boolean,
    val description: String?,
    val isVisibleAttachmentsCount: Boolean,
    val isSapButton: Boolean,
    val isVisibleButtonStopTask: Boolean,
    val isPricePrinting: Boolean,
    val isVisibleGroupReason: Boolean,
    val answerVideoMonitoring: String,
    val videoMonitoringEventTypeId: Long?,
    val viewingCompletedTask: Boolean,
    val isWeeklyPhotoReport: Boolean,
    val isArbitraryPhotoReport: Boolean,
    val supervisorComment: String,
    val isFinishedOffline: Boolean
)
