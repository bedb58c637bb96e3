/*
 * Declares mapping a task id to a response id, wrapped in Either.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

import ru.privitro.wrs.core.functional.Either

interface GetResponseIdByTaskIdUseCase {
    suspend fun execute(taskId: Long): Either<Throwable, Long>
}
