/*
 * Records a newly taken photo locally. It checks the task id, builds a database row marked as not
 * yet sent, and hands that row to the repository, whose result is returned as is.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository
import ru.privitro.wrs.ui.category.model.PhotoInfo

class SavePhotoUseCaseImpl(
    private val photoTaskRepository: PhotoTaskRepository
) : SavePhotoUseCase {

    override suspend fun execute(info: PhotoInfo): Either<Throwable, Unit> {

        // Without a task id no row is built; the error is returned as a Left rather than thrown.
        if (info.taskId == null) {
            return Either.left(IllegalArgumentException("TaskId is required"))
        }

        val attachment: WeeklyPhotoDBO = WeeklyPhotoDBO(
            taskId = info.taskId,
            questionId = info.questionId,
            localUrl = info.photoUri.toString(),
            isSend = false
        )

        return photoTaskRepository.savePhotoToDb(attachment)
    }
}
