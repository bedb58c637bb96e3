/*
 * Closing a task yields either success with its resulting state and type, or a demand for form
 * answers first.
 */
package ru.privitro.wrs.manualTasks.domain.model

import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.tasks.TaskState

sealed class CloseTask {
    data class CloseTaskSuccess(val taskState: TaskState, val taskType: TaskTypeE): CloseTask()
    object FormTaskAnswersRequired: CloseTask()
}
