/*
 * Contract for reading the stored photos of one question within one task.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO

interface GetPhotosFromDbByQuestionIdUseCase {
    fun execute(taskId: Long, questionId: Long): Either<Throwable, List<WeeklyPhotoDBO>>
}
