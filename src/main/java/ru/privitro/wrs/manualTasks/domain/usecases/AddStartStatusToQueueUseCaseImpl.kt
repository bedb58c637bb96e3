/*
 * Forwards a start-status record to the repository queue unchanged and converts any thrown
 * Exception into a failed Result, otherwise success.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository

class AddStartStatusToQueueUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository
) : AddStartStatusToQueueUseCase {

    override suspend fun execute(
        responseId: Long,
        taskExemplarId: Long,
        currentStatus: Int,
        operationTimestamp: Long
    ): Result<Unit> {
        // Only Exception is caught, so Errors still propagate, while coroutine cancellation, an
        // Exception subclass, comes back as a failure.
        try {
            manualTasksRepository.addStartStatusToQueue(
                responseId = responseId,
                taskExemplarId = taskExemplarId,
                currentStatus = currentStatus,
                operationTimestamp = operationTimestamp
            )
        } catch (e: Exception) {
            return Result.failure(e)
        }
        return Result.success(Unit)

    }
}
