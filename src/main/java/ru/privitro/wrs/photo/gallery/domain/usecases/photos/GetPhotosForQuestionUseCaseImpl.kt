/*
 * Serves question photos by delegating to PhotoRepository, adding no checks or transformation of
 * its own.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.core.model.Photo
import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepository

class GetPhotosForQuestionUseCaseImpl(private val photoRepository: PhotoRepository) :
    GetPhotosForQuestionUseCase {
    override suspend fun execute(checkListId: Long, questionId: Long): Result<List<Photo>> {
        // Both ids are Long, so swapping them would still compile; checklist id must come first.
        return photoRepository.getQuestionPhotos(checkListId, questionId)
    }

}
