/*
 * Contract for queueing a task's start status with its timestamp, reported as Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

interface AddStartStatusToQueueUseCase {
    suspend fun execute(
        responseId: Long,
        taskExemplarId: Long,
        currentStatus: Int,
        operationTimestamp: Long
    ): Result<Unit>
}
