/*
 * Converts one paged task response into the card model shown in the task list, deriving the
 * deadline label, status colour and progress values from the raw fields.
 */
package ru.privitro.wrs.manualTasks.tasks.mappers

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.data.response.TasksPagingResponseDTO
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.util.DateUtil

/**
 * Unknown task type falls back to COMMON and a null urgent flag counts as not urgent. The shop
 * is always left empty here.
 */
fun TasksPagingResponseDTO.map(): TaskCardUI = TaskCardUI(
    id = id,
    taskType = TaskTypeE.fromString(taskType) ?: TaskTypeE.COMMON,
    name = name,
    isUrgent = urgent ?: false,
    status = TaskState.fromString(status) ?: TaskState.OPEN,
    shop = "",
    description = description,
    totalCount = totalCount,
    closedCount = closedCount.toString(),
    deadlineDate = DateUtil.getFormattedDateString(deadlineDate),
    deadlineDateRes = if (deadlineByLocalTime == true) {
        // Chosen only when deadlineByLocalTime is exactly true; false and null both take the
        // Moscow-time label below.
        R.string.fpa_by_local_time_for_date
    } else {
        R.string.fpa_by_moscow_for_date
    },
    isOverdue = overdue,
    attachmentsCount = attachmentsCount,
    userRole = userRole,
    deadlineByLocalTime = deadlineByLocalTime,
    statusColorRes = when (status) {
        // The colour is matched on the raw status string against each TaskState text. Unlike the
        // status field above, an unrecognised string has no fallback here: it throws
        // IllegalStateException, and the whole card mapping fails with it.
        TaskState.OPEN.text -> R.color.task_status_new
        TaskState.IN_PROGRESS.text -> R.color.task_status_in_progress
        TaskState.CLOSED.text -> R.color.task_status_finished
        else -> throw IllegalStateException("Unexpected task status")
    },
    isVisibleToWorkButton = userRole == "EXECUTOR" && status == TaskState.CLOSED.text,
    executableTaskId = parentTaskId ?: -1L,
    maxProgress = totalCount.toInt(),
    progressBarForeground = totalCount.toInt(),
    progressBarBackground = closedCount.toInt(),
    isUpdateIntegrationFileDate = false,
    childTemplateId = formsId,
    childLinkedTaskId = childTaskId,
    isFinishedOffline = false,
)
