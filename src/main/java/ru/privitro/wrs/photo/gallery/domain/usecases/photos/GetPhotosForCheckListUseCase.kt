/*
 * Declares a suspending fetch of the photos for one checklist id, wrapped in a Result.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.core.model.Photo

interface GetPhotosForCheckListUseCase {
    suspend fun execute(checkListId: Long): Result<List<Photo>>
}
