/*
 * Loads a task's photos through the repository's getPhotoFromDbByTaskId read path and returns its
 * Either untouched.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class GetMrmPhotosFromDbUseCaseImpl(private val repository: MrmPhotoTaskRepository) :
    GetMrmPhotosFromDbUseCase {
    override suspend fun execute(taskId: Long): Either<Throwable, List<MrmPhotoDomainModel>> {
        // This calls getPhotoFromDbByTaskId, not getPhotoTaskDetails, which the server variant of
        // this use case calls.
        return repository.getPhotoFromDbByTaskId(taskId)
    }
}
