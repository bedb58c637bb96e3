/*
 * Passes the task id and finished flag straight to the repository and returns its Either
 * unchanged, with no checks or mapping of its own.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class MarkMrmPhotoTaskFinishedOfflineUseCaseImpl(
    private val repository: MrmPhotoTaskRepository,
) : MarkMrmPhotoTaskFinishedOfflineUseCase {

    override suspend fun execute(taskId: Long, finished: Boolean): Either<Throwable, Unit> {
        return repository.markTaskFinishedOffline(taskId, finished)
    }
}
