/*
 * Contract for loading a task's report questions, with any failure returned as the left side of
 * Either.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion

interface GetWeeklyPhotoTaskDetails {
    suspend fun execute(taskId: Long): Either<Throwable, List<WeeklyPhotoReportQuestion>>
}
