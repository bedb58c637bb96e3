/*
 * Starts a task on the server when the network is available, and otherwise queues the start and
 * reports the task as in progress. The task's update info is loaded first: its child version and
 * comment go into the request, and its task type is returned with the new state. A non-success
 * response is routed by status code to a failure, to the conflict use case, or to the same queue
 * used offline.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import retrofit2.Response
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.date.getLocalDateTimeInstance
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.data.mappers.toDomainTask
import ru.privitro.wrs.manualTasks.data.request.UpdateTaskRequestDTO
import ru.privitro.wrs.manualTasks.data.response.TaskResponseDTO
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.tasks.TaskState

class StartTaskUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val getTaskUpdateInfoUseCase: GetTaskUpdateInfoUseCase,
    private val addStartStatusToQueueUseCase: AddStartStatusToQueueUseCase,
    private val updateConflictingTaskUseCase: UpdateConflictingTaskUseCase
) : StartTaskUseCase {

    /**
     * runCatching turns any exception thrown below, including failures rethrown from the helper
     * use cases, into Either.left, and a finished state into Either.right.
     */
    override suspend fun execute(taskId: Long, executorId: Long): Either<Throwable, Pair<TaskState, TaskTypeE>> =
        runCatching {
            // One timestamp is taken up front, so the request and any queued entry carry the same
            // start time; the queue gets it as epoch milliseconds.
            val updatedAt = getLocalDateTimeInstance()
            // getOrThrow rethrows a failed lookup, so no start is attempted without the child
            // version.
            val taskUpdateInfo = getTaskUpdateInfoUseCase.execute(taskId, executorId).getOrThrow()

            val newState = when {
                checkNetworkAvailableUseCase.execute() -> {
                    val response = manualTasksRepository.startTask(
                        executorId,
                        UpdateTaskRequestDTO(
                            taskUpdateInfo.childVersion,
                            taskUpdateInfo.childComment,
                            null,
                            null,
                            updatedAt,
                            null
                        )
                    )
                    // On success the body must be present and its status must map to a known
                    // TaskState, or the whole call fails; the local task is updated only after
                    // both checks pass.
                    if (response.isSuccessful) {
                        val startedTask = response.body()?.toDomainTask()
                            ?: throw Exception("Start task response is null")
                        val taskState = TaskState.fromString(startedTask.status)
                            ?: throw Exception("Unknown task state ${startedTask.status}")
                        manualTasksRepository.updateTaskAfterStart(taskId, startedTask)
                        taskState
                    } else {
                        handleNotSuccessfulResponse(
                            response,
                            taskId,
                            executorId,
                            taskUpdateInfo.childVersion,
                            updatedAt.toEpochMilliseconds()
                        )
                    }
                }

                else -> {
                    val queueResult = addStartStatusToQueueUseCase.execute(
                        taskId, executorId,
                        taskUpdateInfo.childVersion,
                        updatedAt.toEpochMilliseconds()
                    )
                    // A failed queue write is rethrown, so the caller never gets an in-progress
                    // state that was not recorded.
                    if (queueResult.isFailure) {
                        throw queueResult.exceptionOrNull()
                            ?: Exception("Unknown failure while adding task to queue")
                    }
                    TaskState.IN_PROGRESS // помечаем как `В работе`
                }
            }

            // The state from whichever branch ran is paired with the task type taken from the
            // update info.
            newState to taskUpdateInfo.taskType
        }.fold(
            onSuccess = {
                Either.right(it)
            },
            onFailure = {
                Either.left(it)
            }
        )

    private suspend fun handleNotSuccessfulResponse(
        response: Response<TaskResponseDTO>,
        taskId: Long,
        executorId: Long,
        childVersion: Int,
        startDateTime: Long
    ): TaskState {
        // The error body is read once here and reused, because the 409 branch needs it and the
        // thrown messages embed it; a missing body becomes an empty string.
        val errorBody = response.errorBody()?.string() ?: ""
        return when (response.code()) {
            400 -> {
                throw Exception("HTTP bad request, probably task already started. $errorBody")
            }

            404 -> {
                throw Exception("HTTP not found, no executor with taskId $taskId. $errorBody")
            }

            // On 409 the conflict use case derives the state from the error body; its failure is
            // rethrown, and its success value is returned.
            409 -> {
                val conflictResult = updateConflictingTaskUseCase.execute(executorId, errorBody)
                if (conflictResult.isFailure) {
                    throw conflictResult.exceptionOrNull()
                        ?: Exception("Unknown failure while updating conflict task")
                }
                conflictResult.getOrThrow()
            }

            else -> {
                // Any other code, such as 500, is handled like being offline: the start is queued
                // with the same child version and timestamp.
                val queueResult = addStartStatusToQueueUseCase.execute(taskId, executorId, childVersion, startDateTime)
                if (queueResult.isFailure) {
                    throw queueResult.exceptionOrNull()
                        ?: Exception("Unknown failure while adding task to queue")
                }
                TaskState.IN_PROGRESS // помечаем как `В работе`
            }
        }
    }
}
