/*
 * Declares deleting a remote photo by name, wrapping the Retrofit Response in a Result.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import retrofit2.Response

interface DeleteRemotePhotoUseCase {
    suspend fun execute(checkListId: Long, questionId: Long, name: String): Result<Response<Unit>>
}
