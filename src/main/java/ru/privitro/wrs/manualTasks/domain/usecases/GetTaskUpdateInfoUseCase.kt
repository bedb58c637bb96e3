/*
 * Contract for fetching one update of a task as a Result wrapping TaskUpdateInfo.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.model.TaskUpdateInfo

interface GetTaskUpdateInfoUseCase {
    suspend fun execute(
        taskId: Long,
        updateId: Long,
    ): Result<TaskUpdateInfo>
}
