/*
 * Deletes every locally stored photo of a task through the repository.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository

class DeleteAllWeeklyPhotoTaskPhotoUseCaseImpl(private val photoTaskRepository: PhotoTaskRepository) : DeleteAllWeeklyPhotoTaskPhotoUseCase {
    /**
     * There is no result value, so failures can only surface as exceptions.
     */
    override suspend fun execute(taskId: Long) {
        photoTaskRepository.deleteAllTaskPhotoFromDb(taskId)
    }

}
