/*
 * Contract for closing a task offline; errors come back as Either.Left.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.functional.Either

interface CloseTaskOfflineUseCase {
    suspend fun execute(taskId: Long, responseId: Long): Either<Throwable, Unit>
}
