/*
 * Converts the domain model with the data-layer toDBO mapper and hands the result to the
 * repository's savePhotoToDb, returning its Either unchanged.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.mapper.toDBO
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class SaveMrmPhotoUseCaseImpl(
    private val repository: MrmPhotoTaskRepository,
) : SaveMrmPhotoUseCase {

    override suspend fun execute(model: MrmPhotoDomainModel): Either<Throwable, Unit> {

        // Mapping runs before the call, so anything toDBO throws is not turned into Left here.
        return repository.savePhotoToDb(model.toDBO())
    }

}
