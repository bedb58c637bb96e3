/*
 * Declares how to persist one photo model to the database, with failure returned as Either.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

interface SaveMrmPhotoUseCase {
    suspend fun execute(model: MrmPhotoDomainModel): Either<Throwable, Unit>
}
