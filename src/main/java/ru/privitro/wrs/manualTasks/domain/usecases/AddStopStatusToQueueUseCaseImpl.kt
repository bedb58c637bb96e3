/*
 * Queues a stop-status record in the repository and, if that call does not throw, reports the task
 * as closed. The caller's parameters are renamed into the repository's slots. The result is built
 * locally rather than read back from the queue.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.domain.model.CloseTask
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.tasks.TaskState

class AddStopStatusToQueueUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository
) : AddStopStatusToQueueUseCase {

    override suspend fun execute(
        taskId: Long,
        executorId: Long,
        version: Int,
        comment: String?,
        date: Long,
        taskType: TaskTypeE
    ): Result<CloseTask> {
        try {
            // Named arguments keep the version and comment in the right slots, since the two
            // signatures order them differently.
            manualTasksRepository.addStopStatusToQueue(
                responseId = taskId,
                taskExemplarId = executorId,
                uuid = comment,
                currentStatus = version,
                operationTimestamp = date
            )
        } catch (e: Exception) {
            return Result.failure(e)
        }
        // The success value is always TaskState.CLOSED with the caller's taskType echoed back, and
        // nothing returned by the queue call affects it.
        return Result.success(
            CloseTask.CloseTaskSuccess(
                taskState = TaskState.CLOSED,
                taskType = taskType
            )
        )
    }
}
