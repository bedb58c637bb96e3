/*
 * Declares removal of a single task photo, with failure carried as a Throwable in Either.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

interface DeleteMrmPhotoUseCase {
    suspend fun execute(model: MrmPhotoDomainModel): Either<Throwable, Unit>
}
