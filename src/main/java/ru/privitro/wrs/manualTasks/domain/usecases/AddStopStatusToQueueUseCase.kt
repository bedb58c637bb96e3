/*
 * Contract for queueing a task's stop status; on success it yields a CloseTask describing the
 * closed state and task type.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.domain.model.CloseTask

interface AddStopStatusToQueueUseCase {
    suspend fun execute(
        taskId: Long,
        executorId: Long,
        version: Int,
        comment: String?,
        date: Long,
        taskType: TaskTypeE
    ): Result<CloseTask>
}
