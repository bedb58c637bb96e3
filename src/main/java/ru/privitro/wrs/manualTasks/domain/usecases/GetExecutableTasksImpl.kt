/*
 * Fetches executable tasks for the given ids via the REST client; a thrown error, missing client
 * or null body yields an empty list.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.net.wrs.net.RestApiClient

class GetExecutableTasksImpl : GetExecutableTasksUseCase {
    override suspend fun execute(ids: List<Long>): List<ExecutableTask> {
        val resp = runCatching { RestApiClient.getApiInterface()?.getExecutableTasks(ids) }
            .getOrNull()
        return resp?.body() ?: emptyList()
    }
}
