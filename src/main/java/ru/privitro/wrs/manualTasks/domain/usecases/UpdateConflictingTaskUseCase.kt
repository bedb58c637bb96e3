/*
 * Contract that updates a conflicting task from a response error body.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.tasks.TaskState

interface UpdateConflictingTaskUseCase {
    suspend fun execute(executorId: Long, responseErrorBody: String): Result<TaskState>
}
