/*
 * Contract for storing a task's equipment under a given response and task.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.ExecutableTask

interface SaveEquipmentsUseCase {
    suspend fun execute(data: ExecutableTask, responseId: Long, taskId: Long)
}
