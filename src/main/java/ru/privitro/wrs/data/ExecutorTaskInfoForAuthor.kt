/*
 * Holds one executor's task details for display to its author: a status string resource, a colour
 * Int and nullable region, division, form and video-analytics fields.
 */
package ru.privitro.wrs.data

import androidx.annotation.StringRes

/**
 * As a data class, instances compare by all seventeen fields, so a differing version alone makes
 * two otherwise equal entries unequal.
 */
data class ExecutorTaskInfoForAuthor(
    val id: Long,
    @StringRes val status: Int,
    val closeDate: String,
    val statusColorRes: Int,
    val version: Long,
    val comment: String,
    val shop: String,
    val isReturnTask: Boolean,
    val attachmentExecutor: List<AttachmentUI>,
    val attachmentExecutorStill: String?,
    val isExecutorId: Boolean,
    val reason: String,
    val region: String?,
    val division: String?,
    val formsId: Long?,
    val videoAnalyticReason: String?,
    val isVisibleVideoAnalyticReason: Boolean
)
