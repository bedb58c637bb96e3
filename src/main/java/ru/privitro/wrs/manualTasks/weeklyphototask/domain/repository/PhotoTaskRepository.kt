/*
 * Declares the data operations for weekly photo tasks: local photo records looked up by task or
 * question, remote task details and attachment counts, and a photo upload to a presigned URL. Most
 * methods return Either, so failures come back as values.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository

import android.content.Context
import android.net.Uri

import retrofit2.Response

import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.requests.WeeklyPhotoTaskAttachmentRequestDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.responses.PresignedResponseDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion
import ru.privitro.wrs.tasks.TaskState

interface PhotoTaskRepository {

    /**
     * This method is not suspend, so the lookup runs on the calling thread.
     */
    fun getPhotoFromDbByTaskId(taskId: Long): Either<Throwable, List<WeeklyPhotoDBO>>

    fun getPhotoFromDbByQuestionId(taskId: Long, questionId: Long): Either<Throwable, List<WeeklyPhotoDBO>>

    /**
     * It returns Unit rather than Either, so a failure can only surface as a thrown exception.
     */
    suspend fun deleteAllTaskPhotoFromDb(taskId: Long)

    suspend fun setPhotoSend(photoId: Long, taskId: Long): Either<Throwable, Unit>

    suspend fun savePhotoToDb(photo: WeeklyPhotoDBO): Either<Throwable, Unit>

    suspend fun sendTaskAttachmentInfo(
        taskId: Long,
        request: WeeklyPhotoTaskAttachmentRequestDTO
    ): Either<Throwable, Response<Unit>>

    /**
     * The left side is Throwable?, so a failure may carry no exception object, and sendPhotoToS3
     * works the same way.
     */
    suspend fun getPresigned(
        token: String,
        fileName: String
    ): Either<Throwable?, Response<PresignedResponseDTO>>

    suspend fun sendPhotoToS3(
        presignedUrl: String,
        uri: Uri,
        contentType: String,
        context: Context
    ): Either<Throwable?, Boolean>

    suspend fun getPhotoTaskDetails(taskId: Long): Either<Throwable, List<WeeklyPhotoReportQuestion>>

    suspend fun getAttachmentsCount(taskId: Long, state: TaskState): Either<Throwable, Int>

    suspend fun deletePhotoFromDb(photo: WeeklyPhotoDBO): Either<Throwable, Unit>
}
