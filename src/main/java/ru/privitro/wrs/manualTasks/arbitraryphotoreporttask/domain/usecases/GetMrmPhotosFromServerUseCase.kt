/*
 * Declares fetching a task's photo list, with failures in Either; same shape as the database read.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

interface GetMrmPhotosFromServerUseCase {
    suspend fun execute(taskId: Long): Either<Throwable, List<MrmPhotoDomainModel>>
}
