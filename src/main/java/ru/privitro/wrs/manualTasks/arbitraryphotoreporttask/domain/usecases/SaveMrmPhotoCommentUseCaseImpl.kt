/*
 * Saves a photo's comment through the repository, keyed by the model's responseTaskId and the
 * photo URI as text.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository

class SaveMrmPhotoCommentUseCaseImpl(
    private val repository: MrmPhotoTaskRepository,
) : SaveMrmPhotoCommentUseCase {

    override suspend fun execute(model: MrmPhotoDomainModel): Either<Throwable, Unit> {
        return repository.setPhotoComment(
            taskId = model.responseTaskId,
            fileName = model.uri.toString(),
            comment = model.comment ?: ""
        )
    }
}
