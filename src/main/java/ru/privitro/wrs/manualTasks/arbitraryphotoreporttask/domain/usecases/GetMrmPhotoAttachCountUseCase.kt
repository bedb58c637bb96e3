/*
 * Declares lookup of a task's attachment count, wrapped in Either.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either

interface GetMrmPhotoAttachCountUseCase {
    suspend fun execute(taskId: Long): Either<Throwable, Int>
}
