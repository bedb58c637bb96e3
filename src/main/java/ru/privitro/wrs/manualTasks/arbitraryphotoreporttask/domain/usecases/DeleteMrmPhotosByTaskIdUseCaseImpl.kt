/*
 * Forwards a task id to the repository's bulk photo delete.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class DeleteMrmPhotosByTaskIdUseCaseImpl(private val repository: MrmPhotoTaskRepository) :
    DeleteMrmPhotosByTaskIdUseCase {
    override suspend fun execute(taskId: Long) {
        // The repository call returns nothing, so no success or failure value reaches the caller.
        repository.deleteAllTaskPhotoFromDb(taskId)
    }
}
