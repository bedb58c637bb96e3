package ru.privitro.wrs.manualTasks.domain.usecases

interface GetResponseTasksUseCase {
    /**
     * status and search default to null, so callers may omit them.
     */
    suspend fun execute(taskId: Long, pageSize: Int, pageIndex: Int, status: String? = null, search: String? = null): Boolean
}
