/*
 * Declares closing a recount task by task and executor ids, returning a Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.model.CloseRecountTask

interface CloseRecountTaskUseCase {
    suspend fun execute(taskId: Long, executorId: Long): Result<CloseRecountTask>
}
