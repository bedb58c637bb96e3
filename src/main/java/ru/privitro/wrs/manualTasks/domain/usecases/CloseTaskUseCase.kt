/*
 * Contract for closing a task by task and response id; errors arrive as Either.Left.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.domain.model.CloseTask

interface CloseTaskUseCase {
    suspend fun execute(taskId: Long, responseId: Long): Either<Throwable, CloseTask>
}
