package ru.privitro.wrs.manualTasks.domain.usecases

interface GetResponseTasksUseCase {
    /**
     * attributeName and order default to null, so callers may omit them.
     */
    suspend fun execute(taskId: Long, page: Int, pageSize: Int, attributeName: String? = null, order: String? = null): Boolean
}
