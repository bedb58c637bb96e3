/*
 * Holds the values one task card shows, with counts, deadline and colours already in display form.
 * The card view does not have to compute them.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters.models

import androidx.annotation.StringRes
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.tasks.TaskState

/**
 * As a data class, equality and copy cover every constructor field, so two cards compare equal
 * only when all fields match. maxProgress is the only field with a default, which is 0.
 */
data class TaskCardUI(
    val id: Long,
    val executableTaskId: Long,
    val taskType: TaskTypeE,
    val name: String,
    val isUrgent: Boolean,
    val status: TaskState,
    val shop: String,
    val description: String?,
    val totalCount: Long,
    val closedCount: String,
    val deadlineDate: String,
    @param:StringRes val deadlineDateRes: Int,
    val isOverdue: Boolean?,
    val attachmentsCount: Long?,
    val userRole: String,
    val deadlineByLocalTime: Boolean?,
    val statusColorRes: Int,
    val isVisibleToWorkButton: Boolean,
    val maxProgress: Int = 0,
    val progressBarForeground: Int,
    val progressBarBackground: Int,
    val isUpdateIntegrationFileDate: Boolean,
    val childTemplateId: Long?,
    val childLinkedTaskId: Long?,
    val isFinishedOffline: Boolean
)
