/*
 * Contract for loading one page of a task's children, returning a nullable Retrofit response.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import retrofit2.Response
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse

interface GetTaskChildrenSyncUseCase {

    suspend fun execute(
        taskId: Long,
        pageSize: Int,
        pageIndex: Int,
    ): Response<ExecutableTaskListResponse>?
}
