package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.domain.model.CloseTask
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.tasks.TaskState

class AddStopStatusToQueueUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository
) : AddStopStatusToQueueUseCase {

    override suspend fun execute(
        responseId: Long,
        taskExemplarId: Long,
        currentStatus: Int,
        uuid: String?,
        operationTimestamp: Long,
        taskType: TaskTypeE
    ): Result<CloseTask> {
        try {
            // Named arguments keep currentStatus and uuid in the right slots, since the two
            // signatures order them differently.
            manualTasksRepository.addStopStatusToQueue(
                responseId = responseId,
                taskExemplarId = taskExemplarId,
                uuid = uuid,
                currentStatus = currentStatus,
                operationTimestamp = operationTimestamp
            )
        } catch (e: Exception) {
            return Result.failure(e)
        }
        // Reports CLOSED whatever currentStatus was, once the status is queued, and the given
        // taskType is echoed back.
        return Result.success(
            CloseTask.CloseTaskSuccess(
                state = TaskState.CLOSED,
                taskTypeE = taskType
            )
        )
    }
}
