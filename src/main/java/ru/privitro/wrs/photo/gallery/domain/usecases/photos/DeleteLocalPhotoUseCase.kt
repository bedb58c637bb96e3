/*
 * Declares a suspend deletion of one local photo, keyed by checklist, question and srcTime.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

interface DeleteLocalPhotoUseCase {
    suspend fun execute(checkListId: Long, questionId: Long, srcTime: Long): Result<Unit>
}
