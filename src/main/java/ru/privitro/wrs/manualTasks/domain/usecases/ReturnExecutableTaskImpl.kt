/*
 * Sends a return request for an executable task over the shared REST client.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import retrofit2.Response

import ru.privitro.wrs.core.net.model.ChildTaskReturnBody
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.net.wrs.net.RestApiClient

class ReturnExecutableTaskImpl : ReturnExecutableTaskUseCase {
    override suspend fun execute(id: Long, body: ChildTaskReturnBody?): Response<ExecutableTask>? {
        // Yields null when the client gives no API interface, otherwise the raw Retrofit response.
        return RestApiClient.getApiInterface()?.returnExecutableTask(id, body)
    }
}
