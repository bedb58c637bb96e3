/*
 * Declares removal of every stored photo for one task, with no result.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

interface DeleteMrmPhotosByTaskIdUseCase {
    suspend fun execute(taskId: Long)
}
