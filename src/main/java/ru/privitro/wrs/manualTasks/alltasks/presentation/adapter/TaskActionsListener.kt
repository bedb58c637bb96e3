/*
 * Callbacks for actions on a task, such as opening it, its photo variants, its attachments or a
 * linked task, refreshing form data, and exporting to Excel.
 */
package ru.privitro.wrs.manualTasks.alltasks.presentation.adapter

import ru.privitro.wrs.tasks.TaskState

interface TaskActionsListener {
    fun openTask(id: Long, version: Long)

    fun openMrmPhotoTask(
        id: Long,
        version: Long,
        editable: Boolean,
        backToList: Boolean,
        ordinarilyTask: Boolean
    )

    fun openWeeklyPhotoTask(id: Long, totalCount: Long, taskState: TaskState)
    fun openTaskAttachments(id: Long, version: Long)
    fun openWeeklyPhotoTaskAttachments(id: Long, isNoteTask: Boolean)

    fun openLinkedTask(id: Long)

    fun refreshFormData(id: Long, version: Long)

    fun exportTaskToExcel(id: Long)
}
