/*
 * Declares a suspending fetch of a supervisor's photos for a question, returned as strings in a
 * Result.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

interface GetSupervisorPhotosUseCase {
    suspend fun execute(supervisorId: Long, questionId: Long): Result<List<String>>
}
