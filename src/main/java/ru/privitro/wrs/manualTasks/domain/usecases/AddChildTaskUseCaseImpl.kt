/*
 * Stores a child task through the repository, then re-syncs that child's own children, wrapping
 * any throw in a Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.model.ChildTask
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository

class AddChildTaskUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository,
    private val getTaskChildrenSyncUseCase: GetTaskChildrenSyncUseCase
) : AddChildTaskUseCase {

    override suspend fun execute(
        taskId: Long,
        task: ChildTask
    ) : Result<Unit> {
        return try {
            manualTasksRepository.updateChildTask(taskId, task)
            // Runs only after the store succeeds, and the child's Int id is widened to Long.
            getTaskChildrenSyncUseCase.execute(task.id.toLong(), 1, 0)

            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
