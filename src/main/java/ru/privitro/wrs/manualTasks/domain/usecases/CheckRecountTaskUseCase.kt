/*
 * Contract for checking a task's recount state by responseId, returned as Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.model.CheckRecountTask

interface CheckRecountTaskUseCase {
    suspend fun execute(responseId: Long): Result<CheckRecountTask>
}
