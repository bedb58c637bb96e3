/*
 * Declares how to store the comment carried by a photo model, with failure returned as Either.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

interface SaveMrmPhotoCommentUseCase {
    suspend fun execute(model: MrmPhotoDomainModel): Either<Throwable, Unit>
}
