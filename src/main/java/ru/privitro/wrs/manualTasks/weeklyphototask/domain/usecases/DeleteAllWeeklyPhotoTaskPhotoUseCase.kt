/*
 * Contract for clearing every stored photo of one task.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases

interface DeleteAllWeeklyPhotoTaskPhotoUseCase {
    suspend fun execute(taskId: Long)
}
