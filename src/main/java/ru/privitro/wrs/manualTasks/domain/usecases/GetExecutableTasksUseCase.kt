/*
 * Declares a suspend contract for loading executable tasks by their ids.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.ExecutableTask

interface GetExecutableTasksUseCase {
    suspend fun execute(ids: List<Long>): List<ExecutableTask>
}
