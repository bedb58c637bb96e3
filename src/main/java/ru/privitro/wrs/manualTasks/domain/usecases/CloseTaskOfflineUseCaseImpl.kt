/*
 * Queues a stop status for a task for later sending, rather than closing it on the server
 * directly. It first reads the task's update info, which holds the child version, comment and task
 * type. It passes these, with the current time in epoch milliseconds, to the queue use case. A
 * failure in either step is caught and returned as Either.Left, and success is Either.right(Unit).
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.date.getLocalDateTimeInstance

class CloseTaskOfflineUseCaseImpl(
    private val getTaskUpdateInfoUseCase: GetTaskUpdateInfoUseCase,
    private val addStopStatusToQueueUseCase: AddStopStatusToQueueUseCase
) :
    CloseTaskOfflineUseCase {
    override suspend fun execute(taskId: Long, responseId: Long): Either<Throwable, Unit> {
        return try {
            val getVersionResult = getTaskUpdateInfoUseCase.execute(taskId, responseId).getOrThrow()
            val addStopStatusResult = addStopStatusToQueueUseCase.execute(
                taskId,
                responseId,
                getVersionResult.childVersion,
                getVersionResult.childComment,
                getLocalDateTimeInstance().toEpochMilliseconds(),
                getVersionResult.taskType
            )
            if (!addStopStatusResult.isSuccess) {
                // A failed Result carrying no exception still produces an error through this
                // fallback message.
                throw addStopStatusResult.exceptionOrNull() ?: Exception(
                    "Unknown failure while adding task to queue"
                )
            }
            Either.right(Unit)
        } catch (th: Throwable) {
            return Either.left(th)
        }
    }
}
