/*
 * Contract for reading every stored photo of one task.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO

interface GetPhotosFromDbByTaskIdUseCase{
    fun execute(taskId: Long): Either<Throwable, List<WeeklyPhotoDBO>>
}
