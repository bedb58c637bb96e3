/*
 * Asks the shared REST client to delete one photo, identified by a string id, from a child task,
 * and passes the raw Retrofit response back to the caller.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import kotlin.Unit
import retrofit2.Response
import ru.privitro.wrs.net.wrs.net.RestApiClient

class DeleteChildTaskPhotoImpl: DeleteChildTaskPhotoUseCase{
    override suspend fun execute(taskId: Long, photoId: String): Response<Unit>? {
       // The call yields null when getApiInterface returns null. Exceptions from the network call
       // are not caught here, so the caller has to handle them.
       return RestApiClient.getApiInterface()?.deleteChildTaskPhoto(taskId, photoId)
    }
}
