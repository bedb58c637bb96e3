/*
 * Contract for removing one stored photo record, with any failure reported as the left side of
 * Either.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO

interface DeleteWeeklyTaskPhotoUseCase {
    suspend fun execute(dbo: WeeklyPhotoDBO): Either<Throwable, Unit>
}
