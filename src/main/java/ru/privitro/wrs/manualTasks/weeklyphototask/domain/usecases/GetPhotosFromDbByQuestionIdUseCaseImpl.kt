/*
 * Reads the locally stored photos that belong to one question of a task.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository

class GetPhotosFromDbByQuestionIdUseCaseImpl(private val photoTaskRepository: PhotoTaskRepository) : GetPhotosFromDbByQuestionIdUseCase {
    /**
     * This method is not suspend, so the call runs on the caller's thread, and the repository's
     * Either passes through unchanged.
     */
    override fun execute(taskId: Long, questionId: Long): Either<Throwable, List<WeeklyPhotoDBO>> =
        photoTaskRepository.getPhotoFromDbByQuestionId(taskId, questionId)

}
