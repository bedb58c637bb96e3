/*
 * Closes a manual task for an executor by fetching its update info, then either queueing a stop
 * status when offline or sending a stop request with the child version, comment, video monitoring
 * answer and finish time. A successful response is mapped to a domain task and stored locally, and
 * any child task is added. Failed responses are routed through handleNotSuccessfulResponse by HTTP
 * code. Every exception thrown along the way, including rethrown failures of the other use cases,
 * is caught by runCatching and returned as a failed Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import retrofit2.Response
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.util.toErrorMessage
import ru.privitro.wrs.core.util.date.getLocalDateTimeInstance
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.data.mappers.toDomainTask
import ru.privitro.wrs.manualTasks.data.request.UpdateTaskRequestDTO
import ru.privitro.wrs.manualTasks.data.response.TaskResponseDTO
import ru.privitro.wrs.manualTasks.domain.model.CloseTask
import ru.privitro.wrs.manualTasks.domain.model.CloseTask.CloseTaskSuccess
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.tasks.TaskState

class CloseManualTaskUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository,
    private val getTaskUpdateInfoUseCase: GetTaskUpdateInfoUseCase,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val addStopStatusToQueueUseCase: AddStopStatusToQueueUseCase,
    private val updateConflictingTaskUseCase: UpdateConflictingTaskUseCase,
    private val addChildTaskUseCase: AddChildTaskUseCase
) : CloseManualTaskUseCase {

    /**
     * The returns inside the runCatching lambda leave execute directly, so the Results they carry
     * are passed out as they are, without another wrapping.
     */
    override suspend fun execute(taskId: Long, executorId: Long): Result<CloseTask> = runCatching {
        val taskUpdateInfo = getTaskUpdateInfoUseCase.execute(taskId, executorId).getOrThrow()
        // Without network the stop status is queued to be sent later
        if (!checkNetworkAvailableUseCase.execute()) {
            return addStopStatusToQueueUseCase.execute(
                taskId = taskId,
                executorId = executorId,
                version = taskUpdateInfo.childVersion,
                comment = taskUpdateInfo.childComment,
                date = getLocalDateTimeInstance().toEpochMilliseconds(),
                taskType = taskUpdateInfo.taskType
            )
        }

        // One timestamp serves as the request's finish date and, in milliseconds, as the date of
        // any stop status queued after a failed response, so both record the same moment.
        val date = getLocalDateTimeInstance()
        val body = UpdateTaskRequestDTO(
            version = taskUpdateInfo.childVersion,
            comment = taskUpdateInfo.childComment,
            videoMonitoringAnswerId = taskUpdateInfo.videoMonitoringAnswerId,
            videoMonitoringAnswerName = taskUpdateInfo.videoMonitoringAnswerName,
            null,
            finishDate = date
        )
        val response = manualTasksRepository.stopTask(
            taskId = executorId,
            request = body
        )

        if (!response.isSuccessful) {
            return handleNotSuccessfulResponse(
                response, taskId, executorId,
                taskUpdateInfo.taskType,
                taskUpdateInfo.childVersion,
                taskUpdateInfo.childComment,
                date.toEpochMilliseconds()
            )
        }

        val taskResponseDTO = response.body() ?: throw Exception("Start task response is null")
        val task = taskResponseDTO.toDomainTask()
        // An unrecognised status string aborts before updateTaskAfterStop, so the local store is
        // only updated when the state is known.
        val taskState = TaskState.fromString(task.status) ?: throw Exception("Unknown task state ${task.status}")

        manualTasksRepository.updateTaskAfterStop(taskId, executorId, task)
        // If adding the child task fails, the error is rethrown and the whole result becomes a
        // failure, even though the stop was already stored locally.
        task.childTask?.let { childTask ->
            addChildTaskUseCase.execute(
                taskId = taskId,
                task = childTask
            ).onFailure { throwable -> throw throwable }
        }
        return Result.success(CloseTaskSuccess(taskState, taskUpdateInfo.taskType))
    }

    /**
     * Throws for 400 and 404, resolves 409 from the server's copy of the task unless the task is a
     * recount, and queues the stop status for any other code.
     */
    private suspend fun handleNotSuccessfulResponse(
        response: Response<TaskResponseDTO>,
        taskId: Long,
        executorId: Long,
        taskType: TaskTypeE,
        childVersion: Int,
        childComment: String?,
        date: Long
    ): Result<CloseTask> {
        // A missing error body becomes an empty string, so the messages and the conflict handler
        // always receive text.
        val errorBody = response.errorBody()?.string() ?: ""
        when (response.code()) {
            400 -> {
                throw Exception(response.toErrorMessage("HTTP bad request, probably task already stopped. $errorBody"))
            }

            404 -> {
                throw Exception(
                    response.toErrorMessage("HTTP not found, no executor with taskId $taskId. $errorBody")
                )
            }

            409 -> {
                // Recount tasks are not merged on conflict; the user is told to synchronize
                // instead.
                if (taskType == TaskTypeE.MANUAL_RECOUNT || taskType == TaskTypeE.AUTO_RECOUNT) {
                    throw Exception(response.toErrorMessage("The issue has already been closed or deleted by the author. Perform synchronization."))
                } else {
                    // Conflict: take the task state from the server's version of the task
                    return updateConflictingTaskUseCase.execute(executorId, errorBody).onFailure {
                        throw it
                    }.map { taskState ->
                        CloseTaskSuccess(taskState, taskType)
                    }
                }
            }

            else -> {
                // For example, a 500 response ends here, and the stop is queued with the same date
                // that was sent in the request.
                return addStopStatusToQueueUseCase.execute(
                    taskId = taskId,
                    executorId = executorId,
                    version = childVersion,
                    comment = childComment,
                    date = date,
                    taskType = taskType
                ).onFailure {
                    throw it
                }
            }
        }
    }
}
