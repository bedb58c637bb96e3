package ru.privitro.wrs.manualTasks.domain.usecases.sync

/**
 * Старый формат обновления заданий
 */
interface OldManualTaskSyncUseCase {
    /**
     * Reports the outcome as a Result; the implementation catches failures into it rather than
     * throwing.
     */
    suspend fun execute(): Result<Unit>
}
