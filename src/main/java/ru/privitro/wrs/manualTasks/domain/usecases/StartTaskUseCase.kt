/*
 * Starts a task, yielding either the failure or its new state and task type.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.tasks.TaskState

interface StartTaskUseCase {
    suspend fun execute(taskId: Long, executorId: Long): Either<Throwable, Pair<TaskState, TaskTypeE>>
}
