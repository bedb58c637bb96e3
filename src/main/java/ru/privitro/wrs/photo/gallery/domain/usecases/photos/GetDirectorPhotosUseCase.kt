/*
 * Declares a suspend fetch of a list of strings for one checklist question.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

interface GetDirectorPhotosUseCase {
    suspend fun execute(
        checkListId: Long,
        questionId: Long
    ): Result<List<String>>
}
