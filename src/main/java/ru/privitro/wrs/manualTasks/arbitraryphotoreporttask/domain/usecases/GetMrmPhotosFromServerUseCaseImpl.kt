/*
 * Fetches a task's photos by delegating to the repository's getPhotoTaskDetails and returns its
 * Either untouched.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class GetMrmPhotosFromServerUseCaseImpl(private val repository: MrmPhotoTaskRepository) :
    GetMrmPhotosFromServerUseCase {
    override suspend fun execute(taskId: Long): Either<Throwable, List<MrmPhotoDomainModel>> {
        // Both read use cases return List<MrmPhotoDomainModel>, so callers can handle either
        // source the same way.
        return repository.getPhotoTaskDetails(taskId)
    }
}
