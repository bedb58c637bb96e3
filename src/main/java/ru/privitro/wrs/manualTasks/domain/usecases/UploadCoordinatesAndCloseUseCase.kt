/*
 * Contract for closing a manual task after optionally reporting user coordinates.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.domain.model.CloseTask

interface UploadCoordinatesAndCloseUseCase {

    suspend fun execute(taskId: Long, userId: Long): Result<CloseTask>
}
