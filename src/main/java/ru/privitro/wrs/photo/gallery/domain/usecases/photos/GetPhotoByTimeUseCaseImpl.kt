/*
 * Implements the time-based lookup by handing the work to PhotoRepository.getPhoto and returning
 * its Result unchanged.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.core.model.Photo
import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepository

class GetPhotoByTimeUseCaseImpl(private val photoRepository: PhotoRepository) :
    GetPhotoByTimeUseCase {
    override suspend fun execute(startTime: Long, endTime: Long, currentTime: Long): Result<Photo> {
        // All three arguments are Long, so a swapped order would still compile; keep start, end,
        // current.
        return photoRepository.getPhoto(startTime, endTime, currentTime)
    }

}
