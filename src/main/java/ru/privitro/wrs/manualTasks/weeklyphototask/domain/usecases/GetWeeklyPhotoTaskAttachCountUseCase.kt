/*
 * Contract for counting a task's attachments for a given task state.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.tasks.TaskState

interface GetWeeklyPhotoTaskAttachCountUseCase {
    suspend fun execute(taskId: Long, state: TaskState): Either<Throwable, Int>

}
