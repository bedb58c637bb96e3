/*
 * Declares how to set a photo task's offline finished flag by its id.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either

interface MarkMrmPhotoTaskFinishedOfflineUseCase {
    suspend fun execute(taskId: Long, finished: Boolean): Either<Throwable, Unit>
}
