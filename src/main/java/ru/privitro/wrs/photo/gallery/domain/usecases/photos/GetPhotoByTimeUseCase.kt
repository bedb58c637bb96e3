/*
 * Declares a suspending lookup of one Photo from three time values, wrapped in a Result.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.core.model.Photo

interface GetPhotoByTimeUseCase {
    suspend fun execute(startTime: Long, endTime: Long, currentTime: Long): Result<Photo>
}
