/*
 * Declares suspend calls that refresh one manual task locally and fetch it remotely.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.TaskListItem

interface GetManualTasksUseCase {
    suspend fun execute(taskId: Long): Boolean
    suspend fun getTask(taskId: Long): TaskListItem?
}
