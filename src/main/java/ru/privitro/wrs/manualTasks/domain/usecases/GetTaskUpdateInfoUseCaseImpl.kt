/*
 * Fetches one subtask's update info from the repository and maps it to the domain model.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.data.mappers.toDomainTaskUpdateInfo
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository

class GetTaskUpdateInfoUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository
): GetTaskUpdateInfoUseCase {

    /**
     * Exceptions from the fetch or the mapping become a failed Result instead of propagating.
     */
    override suspend fun execute(taskId: Long, subtaskNumber: Long) = runCatching {
        manualTasksRepository.getTaskUpdateInfo(taskId, subtaskNumber).toDomainTaskUpdateInfo()
    }
}
