/*
 * Immutable holder of a task's display values: texts, counts, flags, Android string resource IDs
 * and a list of AttachmentUI items.
 */
package ru.privitro.wrs.data

import androidx.annotation.StringRes

/**
 * Only deadlineDateRes and status are marked as string resource IDs, and description is the only
 * field that may be null.
 */
data class AuthorTaskInfo (
    val isUrgently: Boolean,
    val name: String,
    val deadline: String,
    @StringRes val deadlineDateRes: Int,
    @StringRes val status: Int,
    val statusColorRes: Int,
    val dateCreation: String,
    val author: String,
    val countClosedTasks: Int,
    val maxProgress: Int,
    val description: String?,
    val attachmentAuthor: List<AttachmentUI>,
    val attachmentAuthorStill: Int,
    val executorsSize: Int,
    val statuses: String,
    val isDownloadAll: Boolean,
    val isOverdue: Boolean,
    val userRole: String
)
