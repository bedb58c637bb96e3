/*
 * Defines the photo data contract. Local photos are addressed by checklist, question and a time
 * value, and remote photos by a string id. Each call reports its outcome through Result.
 */
package ru.privitro.wrs.photo.gallery.data.repository

import retrofit2.Response
import ru.privitro.wrs.core.model.Photo

interface PhotoRepository {
    /**
     * The time argument is the key that selects one local photo within a checklist question.
     */
    suspend fun deletePhoto(
        checkListId: Long,
        questionId: Long,
        time: Long
    ): Result<Unit>

    suspend fun getPhoto(
        checkListId: Long,
        questionId: Long,
        time: Long
    ): Result<Photo>

    suspend fun getCheckListPhotos(
        checkListId: Long,
    ): Result<List<Photo>>

    suspend fun getQuestionPhotos(
        checkListId: Long,
        questionId: Long
    ): Result<List<Photo>>

    suspend fun getRemoteSupervisorsPhotos(
        checkListId: Long,
        questionId: Long
    ): Result<List<String>>

    suspend fun getRemoteDirectorsPhotos(
        checkListId: Long,
        questionId: Long
    ): Result<List<String>>

    /**
     * A wrapped Response can still carry a non-success HTTP status, so a successful Result does
     * not by itself mean the server deleted the photo.
     */
    suspend fun deleteRemotePhoto(
        checkListId: Long,
        questionId: Long,
        photoId: String?
    ): Result<Response<Unit>>
}
