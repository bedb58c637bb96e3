/*
 * Contract for saving an executable task's unsold goods under the given ids.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.ExecutableTask

interface SaveUnsoldGoodsUseCase {
    suspend fun execute(task: ExecutableTask, taskId: Long, executorId: Long)
}
