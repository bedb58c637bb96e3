/*
 * Fetches one page of a task's entries from the REST API, optionally filtered by status and search
 * text, and writes each one into TaskDb as an ExecutableTask. Only success or failure reaches the
 * caller. runCatching covers just the network call. Mapping and database writes run afterwards, so
 * their exceptions propagate instead of turning into false.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.tasks.TaskDb

class GetResponseTasksUseCaseImpl : GetResponseTasksUseCase {

    override suspend fun execute(
        taskId: Long,
        pageSize: Int,
        pageIndex: Int,
        status: String?,
        search: String?
    ): Boolean {

        val result = runCatching {
            RestApiClient.getApiInterface()?.getTaskSimple(taskId, pageSize, pageIndex, search, status)?.body()
                .orEmpty()
        }

        // A null API interface or a null body becomes an empty list and still returns true.
        return if (result.isSuccess) {
            result.getOrThrow().map { item ->
                ExecutableTask().apply {
                    id = item.id.toInt()
                    // this.taskId is needed because the unqualified taskId refers to the function
                    // parameter, which shadows the receiver's property.
                    this.taskId = item.taskId.toInt()
                    version = item.version.toInt()
                    this.status = item.status
                    executorName = item.executorName
                    region = item.region
                    division = item.division
                    overdue = item.overdue
                    observerName = item.observers
                    startDate = item.startDate
                    closeDate = item.closeDate
                    comment = item.comment
                    attachmentsCount = item.attachmentsCount
                    minAttachmentsCount = item.minAttachmentsCount.toInt()
                    executorsCommentRequired = item.executorsCommentRequired
                    formId = item.formId?.toInt()
                    shopId = item.shopId.toString()
                    shopName = item.shopName
                    supervisorComment = item.supervisorComment
                    deadlineDate = item.deadlineDate
                    // Each item is stored as soon as it is built, keyed by the parameter taskId
                    // rather than the item's own taskId.
                    TaskDb.getInstance().updateExecutableTaskSingle(this, taskId, true)
                }
            }
            true
        } else {
            false
        }
    }
}
