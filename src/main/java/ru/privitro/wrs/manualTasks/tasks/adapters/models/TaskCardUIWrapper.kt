/*
 * Wraps a task card model in a variant chosen by task type, so a tap on the card's attachments is
 * routed to a different TaskActionsListener call for each variant. from picks the variant, then
 * callers invoke handleTaskAttachmentsClick with a listener.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters.models

import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.alltasks.presentation.adapter.TaskActionsListener
import ru.privitro.wrs.tasks.TaskState

sealed class TaskCardUIWrapper {

    companion object {
        /**
         * PHOTO_MONITORING and PHOTO_ARBITRARY_REPORT get their own wrappers, and every other type
         * falls back to RegularTaskCardUI through else.
         */
        fun from(task: TaskCardUI): TaskCardUIWrapper = when (task.taskType) {
            TaskTypeE.PHOTO_MONITORING -> PhotoMonitoringTaskCardUI(task)
            TaskTypeE.PHOTO_ARBITRARY_REPORT -> MrmPhotoReportTaskCardUI(task)
            else -> RegularTaskCardUI(task)
        }
    }

    abstract val model: TaskCardUI
    abstract fun handleTaskAttachmentsClick(listener: TaskActionsListener)

    class RegularTaskCardUI(override val model: TaskCardUI) : TaskCardUIWrapper() {
        override fun handleTaskAttachmentsClick(listener: TaskActionsListener) {
            listener.openTaskAttachments(
                model.id,
                model.executableTaskId,
            )
        }
    }

    class PhotoMonitoringTaskCardUI(override val model: TaskCardUI) : TaskCardUIWrapper() {
        override fun handleTaskAttachmentsClick(listener: TaskActionsListener) {
            // Passes executableTaskId but not id, plus whether the status is CLOSED.
            listener.openWeeklyPhotoTaskAttachments(
                model.executableTaskId,
                model.status == TaskState.CLOSED
            )
        }
    }

    class MrmPhotoReportTaskCardUI(override val model: TaskCardUI) : TaskCardUIWrapper() {
        override fun handleTaskAttachmentsClick(listener: TaskActionsListener) {
            // The final argument is always true for this variant.
            listener.openMrmPhotoTask(
                model.id,
                model.executableTaskId,
                model.status == TaskState.CLOSED,
                model.isFinishedOffline,
                true
            )
        }
    }
}
