/*
 * Declares the one data contract the manual-task use cases depend on: paged task fetching with
 * filters, lookups keyed by responseId, taskId or taskExemplarId, queued start and stop status
 * records, server start and stop calls, goods upload, forms, version lists and conflict handling.
 * Every member is suspend, so each call must run inside a coroutine. Server calls hand back
 * Retrofit Response objects whose status and body the caller must check. The other members return
 * plain values or Unit and can only signal failure by throwing, which the use cases below catch
 * and turn into a Result.
 */
package ru.privitro.wrs.manualTasks.domain.repository

import java.util.Date

import okhttp3.ResponseBody

import retrofit2.Response

import ru.privitro.wrs.core.model.task.GoodEntity
import ru.privitro.wrs.core.model.task.GoodsFilled
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.core.net.model.Version
import ru.privitro.wrs.core.net.model.forms.PointForm
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import ru.privitro.wrs.manualTasks.data.local.TaskUpdateInfoDBO
import ru.privitro.wrs.manualTasks.data.request.GoodsRequestDTO
import ru.privitro.wrs.manualTasks.data.request.UpdateTaskRequestDTO
import ru.privitro.wrs.manualTasks.data.response.TaskResponseDTO
import ru.privitro.wrs.manualTasks.data.response.TasksPagingResponseDTO
import ru.privitro.wrs.manualTasks.domain.model.ChildTask
import ru.privitro.wrs.manualTasks.domain.model.Task
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterTasks

interface ManualTasksRepository {
    /**
     * The page list comes wrapped in a Retrofit Response, so callers check isSuccessful and a
     * possibly null body before reading it.
     */
    suspend fun getAllTasks(pageNumber: Int, pageSize: Int, filters: FilterTasks): Response<List<TasksPagingResponseDTO>>
    suspend fun getLastChangeIntegrationFileDate(responseId: Long): Date
    suspend fun updateManualTasks(tasks: List<TaskListItem>)
    suspend fun getTaskUpdateInfo(responseId: Long, taskId: Long): TaskUpdateInfoDBO
    suspend fun addStartStatusToQueue(responseId: Long, taskExemplarId: Long, currentStatus: Int, operationTimestamp: Long)
    /**
     * Unlike the start variant, the stop record also carries a nullable uuid, which
     * AddStopStatusToQueueUseCaseImpl fills from its comment argument.
     */
    suspend fun addStopStatusToQueue(
        responseId: Long,
        taskExemplarId: Long,
        uuid: String?,
        currentStatus: Int,
        operationTimestamp: Long
    )

    suspend fun startTask(
        taskId: Long,
        request: UpdateTaskRequestDTO
    ): Response<TaskResponseDTO>

    suspend fun stopTask(
        taskId: Long,
        request: UpdateTaskRequestDTO
    ): Response<TaskResponseDTO>

    suspend fun getStartDateTimestamp(taskExemplarId: Long): Long

    /**
     * Returns the raw ResponseBody, so any parsing of the server's reply is left to the caller.
     */
    suspend fun sendGoods(list: List<GoodsRequestDTO>): Response<ResponseBody>

    suspend fun getGoodsByResponseId(responseId: Long): List<GoodEntity>

    suspend fun getManualTaskAndTaskExemplarVersions(): List<Version>

    suspend fun deleteManualTaskAndTaskExemplarCascade(id: Long)

    suspend fun updateFormResult(responseId: Long, result: String)

    suspend fun getTemplateForm(templateId: Int): TemplateForm

    suspend fun getInfoGoodsFilled(responseId: Long): GoodsFilled

    suspend fun isTaskStartedOffline(taskId: Long): Boolean

    suspend fun updateStartedOfflineToOnline(taskId: Long)

    suspend fun getPointForms(offset: Int, limit: Int): List<PointForm>

    suspend fun updateTaskAfterStart(responseId: Long, updatedTaskDomain: Task)

    suspend fun updateTaskAfterStop(responseId: Long, taskExemplarId: Long, updatedTaskDomain: Task)

    suspend fun updateExecutableTasks(
        executableTasks: List<ExecutableTask>,
        responseId: Long,
        isUpdateUpdateDate: Boolean
    )

    suspend fun updateChildTask(taskId: Long, subtasksDomain: ChildTask)

    suspend fun updateConflictTask(responseId: Long, task: Task): String
}
