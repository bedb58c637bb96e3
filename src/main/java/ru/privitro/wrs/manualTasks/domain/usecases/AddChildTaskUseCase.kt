/*
 * Contract for storing a child task under a parent id, returning a Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.model.ChildTask

interface AddChildTaskUseCase {
    suspend fun execute(taskId: Long, task: ChildTask): Result<Unit>
}
