package ru.privitro.wrs.manualTasks.domain.usecases

import kotlin.Unit
import retrofit2.Response

interface DeleteChildTaskPhotoUseCase {
    /**
     * Null means no request could be made; otherwise check the Response.
     */
    suspend fun execute(taskId: Long, photo: String): Response<Unit>?
}
