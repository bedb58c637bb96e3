/*
 * Passes the checklist, question and photo name straight to PhotoRepository.deleteRemotePhoto;
 * callers may need to inspect both the Result and the Response, since a Response can carry an
 * error HTTP status.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import retrofit2.Response

import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepository

internal class DeleteRemotePhotoUseCaseImpl(
    private val photoRepository: PhotoRepository
) : DeleteRemotePhotoUseCase {
    override suspend fun execute(
        checkListId: Long,
        questionId: Long,
        name: String
    ): Result<Response<Unit>> {
        return photoRepository.deleteRemotePhoto(checkListId, questionId, name)
    }
}
