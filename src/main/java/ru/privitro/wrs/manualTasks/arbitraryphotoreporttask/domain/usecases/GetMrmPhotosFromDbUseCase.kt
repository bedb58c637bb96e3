/*
 * Declares loading of a task's locally stored photos, with failures carried as a Throwable in
 * Either.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

interface GetMrmPhotosFromDbUseCase {
    suspend fun execute(taskId: Long): Either<Throwable, List<MrmPhotoDomainModel>>
}
