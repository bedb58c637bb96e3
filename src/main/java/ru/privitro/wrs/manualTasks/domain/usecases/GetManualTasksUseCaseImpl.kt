/*
 * Loads a manual task by id through the REST client. execute copies the response field by field
 * into a new TaskListItem, writes it to the local TaskDb singleton and reports success. getTask
 * returns the network result as is, without storing it. Both turn a thrown exception or a missing
 * API interface into a false or null result instead of failing.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.tasks.TaskDb

class GetManualTasksUseCaseImpl() : GetManualTasksUseCase {
    override suspend fun execute(taskId: Long): Boolean {
        // A thrown exception, a null API interface or a null task all return false before anything
        // is written to the database.
        val response = runCatching { RestApiClient.getApiInterface()?.getManualTask(taskId) }.getOrNull() ?: return false

        // Copy the loaded task into a fresh instance before storing it
        val mapped = TaskListItem().apply {
            // Only the fields assigned here are carried over; any other property keeps whatever
            // value a new TaskListItem starts with.
            this.id = response.id
            this.version = response.version
            this.grouped = response.grouped
            this.name = response.name
            this.description = response.description
            this.status = response.status
            this.authorId = response.authorId
            this.authorName = response.authorName
            this.executorName = response.executorName
            this.observerName = response.observerName
            this.escalation = response.escalation
            this.createDate = response.createDate
            this.deadlineDate = response.deadlineDate
            this.closeDate = response.closeDate
            this.totalCount = response.totalCount
            this.closedCount = response.closedCount
            this.attachmentsRequired = response.attachmentsRequired
            this.userRole = response.userRole
            this.attachmentsCount = response.attachmentsCount
            this.taskType = response.taskType
            this.periodic = response.periodic
            this.urgent = response.urgent
            this.exemplarTaskTemplateId = response.exemplarTaskTemplateId
            this.formId = response.formId
            this.parentTaskId = response.parentTaskId
            this.childTaskId = response.childTaskId
            this.wasClosedBySystem = response.wasClosedBySystem
            this.deadlineByLocalTime = response.deadlineByLocalTime
            this.overdue = response.overdue
            this.overdueResponseCount = response.overdueResponseCount
            this.videoMonitoringEventTypeId = response.videoMonitoringEventTypeId
        }

        // The task is passed as a one-element list, and true is returned only after this call
        // finishes; an exception thrown here is not caught and reaches the caller.
        TaskDb.getInstance().updateManualTasks(listOf(mapped))
        return true
    }

    override suspend fun getTask(taskId: Long): TaskListItem? {
        return try {
            RestApiClient.getApiInterface()?.getManualTask(taskId)
        } catch (e: Exception) {
            null
        }
    }
}
