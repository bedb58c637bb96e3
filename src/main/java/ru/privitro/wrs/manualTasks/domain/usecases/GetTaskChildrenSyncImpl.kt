/*
 * Fetches one page of a task's children and stores them in TaskDb. Every branch returns null, so
 * callers read the results from the database. A failed request is swallowed without any write.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import retrofit2.Response
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.tasks.TaskDb

class GetTaskChildrenSyncImpl : GetTaskChildrenSyncUseCase {
    override suspend fun execute(
        taskId: Long,
        pageSize: Int,
        pageIndex: Int
    ): Response<ExecutableTaskListResponse>? {
        val result = runCatching {
            RestApiClient.getApiInterface()?.getTaskChildren(taskId, pageSize, pageIndex)
        }

        if (result.isSuccess) {
            val response = result.getOrNull()
            // A missing response or body passes null tasks, and last defaults to true.
            TaskDb.getInstance().updateExecutableTask(
                response?.body()?.tasks,
                taskId,
                response?.body()?.last ?: true
            )
            // The loaded tasks are kept in TaskDb; the response itself is not passed on
            return null
        } else if (result.exceptionOrNull() != null) {
            return null
        } else {
            return null
        }
    }
}
