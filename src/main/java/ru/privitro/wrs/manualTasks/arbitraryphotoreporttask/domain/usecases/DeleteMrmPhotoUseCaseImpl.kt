/*
 * Deletes one photo by converting the domain model to its database object and passing it to the
 * repository, then returns the repository's Either unchanged.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.mapper.toDBO
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class DeleteMrmPhotoUseCaseImpl(private val repository: MrmPhotoTaskRepository) :
    DeleteMrmPhotoUseCase {
    override suspend fun execute(model: MrmPhotoDomainModel): Either<Throwable, Unit> {
        // Failures come back only as the repository's Left; nothing is caught or retried here.
        return repository.deletePhotoFromDb(model.toDBO())
    }
}
