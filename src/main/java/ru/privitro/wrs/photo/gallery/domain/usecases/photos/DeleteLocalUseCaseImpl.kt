/*
 * Forwards the three keys unchanged to PhotoRepository.deletePhoto and returns its Result as is,
 * so any failure comes from the repository.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepository

internal class DeleteLocalUseCaseImpl(
    private val photoRepository: PhotoRepository
) : DeleteLocalPhotoUseCase {
    override suspend fun execute(checkListId: Long, questionId: Long, srcTime: Long): Result<Unit> {
        return photoRepository.deletePhoto(checkListId, questionId, srcTime)
    }
}
