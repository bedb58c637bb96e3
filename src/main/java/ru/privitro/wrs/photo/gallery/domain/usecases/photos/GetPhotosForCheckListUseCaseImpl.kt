/*
 * Serves checklist photos by forwarding the id to PhotoRepository.getCheckListPhotos, with no
 * filtering or error mapping here, so callers get the repository's Result directly.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.core.model.Photo
import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepository

class GetPhotosForCheckListUseCaseImpl(private val photoRepository: PhotoRepository) :
    GetPhotosForCheckListUseCase {
    override suspend fun execute(checkListId: Long): Result<List<Photo>> {
        return photoRepository.getCheckListPhotos(checkListId)
    }
}
