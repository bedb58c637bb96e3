/*
 * Decides whether a task in a shop may be closed, returning a verdict or failure.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.model.TaskValidation

interface ClosingTaskValidationUseCase {
    suspend fun execute(shopId: Long,
                        taskId: Long): Result<TaskValidation>
}
