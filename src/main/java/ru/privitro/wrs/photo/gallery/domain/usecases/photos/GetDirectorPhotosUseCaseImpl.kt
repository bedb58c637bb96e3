/*
 * Delegates to PhotoRepository.getRemoteDirectorsPhotos with the same ids and returns its Result
 * untouched; no filtering or mapping happens here.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepository

internal class GetDirectorPhotosUseCaseImpl(
    private val photoRepository: PhotoRepository
) : GetDirectorPhotosUseCase {
    override suspend fun execute(checkListId: Long, questionId: Long): Result<List<String>> {
        return photoRepository.getRemoteDirectorsPhotos(checkListId, questionId)
    }
}
