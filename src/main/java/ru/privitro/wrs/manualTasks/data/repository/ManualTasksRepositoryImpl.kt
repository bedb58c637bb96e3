/*
 * Connects the manual-task screens to two back ends: the remote task API and the local task
 * database. Starting and stopping a task goes to the server. The queue methods instead store a
 * status in the database, with its dates and a started-offline flag. The after-start, after-stop
 * and conflict methods then write the server's task into the database and remove the queued status
 * for that child. Goods, forms, versions and deletions go to the database, and the paged task list
 * goes to the API with the filter fields passed through.
 */
package ru.privitro.wrs.manualTasks.data.repository

import okhttp3.ResponseBody
import retrofit2.Response
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.manualTasks.data.api.ManualTasksApi
import ru.privitro.wrs.manualTasks.data.api.TaskApi
import ru.privitro.wrs.manualTasks.data.local.TaskUpdateInfoDBO
import ru.privitro.wrs.manualTasks.data.mappers.toTaskListItem
import ru.privitro.wrs.manualTasks.data.request.GoodsRequestDTO
import ru.privitro.wrs.manualTasks.data.request.UpdateTaskRequestDTO
import ru.privitro.wrs.manualTasks.domain.model.ChildTask
import ru.privitro.wrs.manualTasks.domain.model.Task
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterTasks
import ru.privitro.wrs.tasks.TaskDb

class ManualTasksRepositoryImpl(
    private val manualTasksApi: ManualTasksApi,
    private val tasksApi: TaskApi,
    private val taskDb: TaskDb
): ManualTasksRepository {

    override suspend fun startTask(taskId: Long, dto: UpdateTaskRequestDTO) =
        manualTasksApi.startTask(taskId, dto)

    override suspend fun stopTask(taskId: Long, dto: UpdateTaskRequestDTO) =
        manualTasksApi.closeTask(taskId, dto)

    /**
     * Never returns null: if the database has no row for this task and child pair, it throws
     * IllegalStateException. The message names only taskId, not childId.
     */
    override suspend fun getTaskUpdateInfo(taskId: Long, childId: Long): TaskUpdateInfoDBO {
        val taskInfo = taskDb.getTaskUpdateInfo(taskId, childId)
        return if (taskInfo != null)
            taskInfo
        else throw IllegalStateException("No task with id $taskId in manualTaskView")
    }

    /**
     * The start path passes 0 as the last queue argument, while the stop path passes 1. It also
     * saves the start date and sets the started-offline flag, which isTaskStartedOffline reads and
     * updateStartedOfflineToOnline sets back to false.
     */
    override suspend fun addStartStatusToQueue(taskId: Long, childId: Long, status: Int, startDate: Long) {
        taskDb.addChildStatusToQueue(childId, taskId, status, 0)
        taskDb.updateExecutableTaskStartDate(childId, startDate)
        taskDb.updateExecutableTaskStartedOffline(childId, true)
    }

    /**
     * Besides the status, the comment is queued under the same child and status, and it may be
     * null. Then the stop date is stored on the executable task.
     */
    override suspend fun addStopStatusToQueue(taskId: Long, childId: Long, comment: String?, status: Int, stopDate: Long) {
        taskDb.addChildStatusToQueue(childId, taskId, status, 1)
        taskDb.addChildCommentToQueue(childId, status, comment)
        taskDb.updateExecutableTaskStopDate(childId, stopDate)
    }

    override suspend fun isTaskStartedOffline(taskId: Long) = taskDb.isTaskStartedOffline(taskId)

    override suspend fun getStartDateTimestamp(taskId: Long) = taskDb.getStartDateTimestamp(taskId)

    override suspend fun updateStartedOfflineToOnline(taskId: Long) = taskDb.updateExecutableTaskStartedOffline(taskId, false)

    override suspend fun updateTaskAfterStart(taskId: Long, task: Task) =
        taskDb.updateTask(taskId, task)

    /**
     * The queued status is removed before the stored task is overwritten, so the child keeps no
     * pending status once the server's version is saved.
     */
    override suspend fun updateTaskAfterStop(taskId: Long, childId: Long, task: Task) {
        taskDb.removeChildStatusFromQueue(childId)
        taskDb.updateTask(taskId, task)
    }

    /**
     * Here taskId is treated as a child id and resolved to its parent. The !! throws
     * NullPointerException when the database has no parent for it. The queued status is removed by
     * the server task's own id, not by taskId, and the server's status string is returned.
     */
    override suspend fun updateConflictTask(taskId: Long, task: Task): String {
        val parentTask = taskDb.getParentIdByChildId(taskId)

        taskDb.updateTask(parentTask!!, task)
        taskDb.removeChildStatusFromQueue(task.id.toLong())

        return task.status

    }

    override suspend fun getInfoGoodsFilled(taskId: Long) =
        taskDb.goodDao.getInfoGoodsFilled(taskId)

    override suspend fun getGoodsByResponseId(responseId: Long) =
        taskDb.goodDao.getByResponseId(responseId)

    override suspend fun getTemplateForm(formId: Int) = taskDb.getTemplateForm(formId)

    override suspend fun getPointForms(groupId: Int, formId: Int) =
        taskDb.getGroupsFormWithAllPoints(groupId, formId)

    override suspend fun updateFormResult(taskId: Long, result: String) {
        taskDb.updateFormResult(taskId, result)
    }

    override suspend fun getLastChangeIntegrationFileDate(taskId: Long) =
        taskDb.getLastChangeIntegrationFileDate(taskId)

    /**
     * The child is stored as a standalone list item first and then linked to the parent taskId by
     * its own id.
     */
    override suspend fun updateChildTask(taskId: Long, task: ChildTask) {
        val childTask = task.toTaskListItem()
        taskDb.updateSingleManualTask(childTask)
        taskDb.updateChildLinkManualTask(taskId, task.id.toLong())
    }

    override suspend fun sendGoods(goods: List<GoodsRequestDTO>): Response<ResponseBody> {
        // Joined local codes of the goods being sent; the value isn't used further
        goods.fold("") { acc, it ->
            "$acc${it.localCode};"
        }
        return manualTasksApi.sendGoods(goods)
    }

    override suspend fun getAllTasks(
        page: Int,
        limit: Int,
        tasks: FilterTasks,
    ) = with(tasks) {
        // The API takes limit before page, the reverse of this method's parameters. Empty author,
        // executor and observer strings become null, so an empty filter is passed the same way as
        // no filter.
        manualTasksApi.getTaskAll(
            limit,
            page,
            taskStatus,
            name,
            author?.ifEmpty { null },
            executor?.ifEmpty { null },
            observer?.ifEmpty { null },
            executorLevels,
            createDateFrom,
            createDateTo,
            deadlineDateFrom,
            deadlineDateTo,
            grouped,
            urgent,
            sort,
            role,
            type,
            overdue,
            divisionIds,
        )
    }

    /**
     * Manual task versions come first, followed by exemplar versions, and the lists are joined
     * without removing duplicates.
     */
    override suspend fun getManualTaskAndTaskExemplarVersions() =
        taskDb.getManualTaskVersions() + taskDb.getManualTaskExemplarVersions()

    /**
     * The same id is deleted from both the manual task tables and the exemplar tables, since
     * either may hold it.
     */
    override suspend fun deleteManualTaskAndTaskExemplarCascade(taskId: Long) {
        taskDb.deleteFromManualTaskCascade(taskId)
        taskDb.deleteFromManualTaskExemplarsCascade(taskId)
    }

    override suspend fun updateManualTasks(taskListItems: List<TaskListItem>) =
        taskDb.updateManualTasks(taskListItems)

    override suspend fun updateExecutableTasks(
        executableTasks: List<ExecutableTask>,
        taskId: Long,
        isManualTaskExemplar: Boolean,
    ) =
        taskDb.updateExecutableTask(executableTasks, taskId, isManualTaskExemplar)
}
