/*
 * Builds the per-executor view of a task that its author sees. The single map call parses the
 * status with TaskState.fromString three times: once for the label, once for the colour and once
 * for the return flag. It also picks the attachment list, strips the shop name, and compares the
 * executor with the current user. It keeps no state between calls.
 */
package ru.privitro.wrs.manualTasks.tasks.mappers

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.net.model.tasks.TasksItemSimple
import ru.privitro.wrs.core.util.date.toDatetimeTextNoLocale
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.data.ExecutorTaskInfoForAuthor
import ru.privitro.wrs.tasks.TaskState

object ResponsesTasksMapper {
    /**
     * The number subtracted from the attachment count for the overflow label. For example, six
     * attachments give "+ 2".
     */
    private const val COUNT_VISIBLE_ATT = 4

    fun map(
        task: TasksItemSimple,
        attr: List<AttachmentUI>,
        currentExecutorId: Long,
    ): ExecutorTaskInfoForAuthor {
        // A reported attachment count of zero discards attr even if it holds items, so the list
        // and the "+ N" label both follow attachmentsCount.
        val attachments = if (task.attachmentsCount == 0) emptyList() else attr
        // The shop field removes one leading run of digits followed by a space, so "123 Central"
        // becomes "Central". When shopName is null, it falls back to the executor name.
        return ExecutorTaskInfoForAuthor(
            id = task.id,
            status = when (TaskState.fromString(task.status)) {
                // CLOSED and any status that fromString does not recognise both get the closed
                // label. The colour below throws for the unrecognised case instead.
                TaskState.OPEN -> R.string.fpa_new_task
                TaskState.IN_PROGRESS -> R.string.fpa_in_progress
                else -> R.string.fpa_closed_task
            },
            closeDate = task.closeDate?.let { toDatetimeTextNoLocale(it) } ?: "",
            statusColorRes = when (TaskState.fromString(task.status)) {
                TaskState.OPEN -> R.color.task_status_new
                TaskState.IN_PROGRESS -> R.color.task_status_in_progress
                // Only these three states have a colour; any other parse result throws, failing
                // the mapping.
                TaskState.CLOSED -> R.color.task_status_finished
                else -> throw IllegalStateException("Unexpected task status")
            },
            version = task.version,
            comment = task.comment ?: "",
            shop = task.shopName?.let { """^\d+ """.toRegex().replaceFirst(it, "") } ?: task.executorName,
            isReturnTask = TaskState.fromString(task.status) == TaskState.CLOSED && task.userRole == "AUTHOR",
            attachmentExecutor = attachments,
            attachmentExecutorStill = "+ ${attachments.size - COUNT_VISIBLE_ATT}",
            isExecutorId = task.executorId == currentExecutorId,
            reason = task.supervisorComment ?: "",
            region = task.region,
            division = task.division,
            formsId = task.formId,
            videoAnalyticReason = task.videoMonitoringAnswerName,
            isVisibleVideoAnalyticReason = task.videoMonitoringAnswerName != null && task.videoMonitoringAnswerName != "",
        )
    }
}
