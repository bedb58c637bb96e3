/*
 * Fetches a weekly photo task's report questions by passing the task id straight to the repository
 * and returning its success or error unchanged.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository

class GetWeeklyPhotoTaskDetailsImpl(
    private val photoTaskRepository: PhotoTaskRepository
) : GetWeeklyPhotoTaskDetails {

    override suspend fun execute(taskId: Long): Either<Throwable, List<WeeklyPhotoReportQuestion>> {
        return photoTaskRepository.getPhotoTaskDetails(taskId)
    }
}
