/*
 * Counts a task's attachments for a given state by delegating to the repository.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository
import ru.privitro.wrs.tasks.TaskState

class GetWeeklyPhotoTaskAttachCountUseCaseImpl(private val photoTaskRepository: PhotoTaskRepository) : GetWeeklyPhotoTaskAttachCountUseCase {
    /**
     * Both arguments pass through untouched, and the repository's Either is returned as is.
     */
    override suspend fun execute(taskId: Long, state: TaskState): Either<Throwable, Int> = photoTaskRepository.getAttachmentsCount(taskId, state)
}
