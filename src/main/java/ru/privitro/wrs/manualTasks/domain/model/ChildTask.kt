/*
 * Holds one child task's data: id and version, texts, status, type, role, dates, counts, author
 * and executor, plus parent and child task links.
 */
package ru.privitro.wrs.manualTasks.domain.model

import kotlinx.datetime.Instant

/**
 * As a data class, equality, hashing and copy cover all twenty-one fields.
 */
data class ChildTask(
    val id: Int,
    val version: Int,
    val name: String?,
    val description: String?,
    val status: String?,
    val type: String?,
    val userRole: String?,
    val createDate: Instant?,
    val closeDate: Instant?,
    val deadlineDate: Instant?,
    val attachmentsCount: Int,
    val authorId: Int,
    val authorName: String,
    val executorName: String,
    val formId: Int?,
    val totalCount: Int?,
    val closedCount: Int?,
    val parentTaskId: Long?,
    val childTaskId:  Long?,
    val isUrgent: Boolean,
    val isDeadlineByLocalTime: Boolean
)
