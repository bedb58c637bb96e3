/*
 * Declares a suspending fetch of photos for a question within a checklist, wrapped in a Result.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.core.model.Photo

interface GetPhotosForQuestionUseCase {
    suspend fun execute(checkListId: Long, questionId: Long): Result<List<Photo>>
}
