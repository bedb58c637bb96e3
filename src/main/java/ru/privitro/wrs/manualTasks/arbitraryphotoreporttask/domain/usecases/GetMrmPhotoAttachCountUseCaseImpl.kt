/*
 * Reads a task's attachment count from the repository without changing it.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class GetMrmPhotoAttachCountUseCaseImpl(
    private val repository: MrmPhotoTaskRepository
) : GetMrmPhotoAttachCountUseCase {

    /**
     * Expression body: the repository's Either, Left or Right, is returned as is.
     */
    override suspend fun execute(taskId: Long): Either<Throwable, Int> =
        repository.getAttachmentsCount(taskId)
}
