/*
 * Reads all locally stored photos of a task through the repository.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository

class GetPhotosFromDbByTaskIdUseCaseImpl(private val photoTaskRepository: PhotoTaskRepository) : GetPhotosFromDbByTaskIdUseCase {
    /**
     * It runs synchronously because it is not suspend, and it returns the repository's Either as
     * is.
     */
    override fun execute(taskId: Long): Either<Throwable, List<WeeklyPhotoDBO>> =
        photoTaskRepository.getPhotoFromDbByTaskId(taskId)

}
