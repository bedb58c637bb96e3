/*
 * Repository for weekly photo report tasks that combines a local DAO of captured photos, a
 * Retrofit API for task details, presigned upload data and attachment metadata, and a direct
 * OkHttp upload of image bytes. Every public method except deleteAllTaskPhotoFromDb returns an
 * Either: the value on the right, a caught Throwable on the left. getPresigned and sendPhotoToS3
 * also use a left null for failures that carry no exception. The repository itself keeps no state
 * between calls, so callers decide the order of presign, upload, metadata send and marking a photo
 * as sent.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.data.repository

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.model.WeeklyPhotoDBO
import ru.privitro.wrs.manualTasks.weeklyphototask.data.mapper.toWeeklyPhotoReportTask
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.WeeklyTasksPhotoReportApi
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.requests.WeeklyPhotoTaskAttachmentRequestDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.responses.PresignedResponseDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository
import ru.privitro.wrs.tasks.TaskState

class PhotoTaskRepositoryImpl(
    private val weeklyPhotoDao: WeeklyPhotoDao,
    private val weeklyTasksPhotoApi: WeeklyTasksPhotoReportApi,
    private val appSettings: AppSettings
) : PhotoTaskRepository {

    /**
     * Any exception from the DAO insert is caught and returned as a left value instead of being
     * thrown to the caller.
     */
    override suspend fun savePhotoToDb(dbo: WeeklyPhotoDBO): Either<Throwable, Unit> =
        try {
            weeklyPhotoDao.insert(dbo)
            Either.right(Unit)
        } catch (t: Throwable) {
            Either.left(t)
        }

    override fun getPhotoFromDbByTaskId(taskId: Long): Either<Throwable, List<WeeklyPhotoDBO>> =
        try {
            Either.right(weeklyPhotoDao.getPhotosByTaskId(taskId))
        } catch (t: Throwable) {
            Either.left(t)
        }

    override fun getPhotoFromDbByQuestionId(taskId: Long, questionId: Long): Either<Throwable, List<WeeklyPhotoDBO>> =
        try {
            Either.right(weeklyPhotoDao.getPhotosByQuestionId(taskId, questionId))
        } catch (t: Throwable) {
            Either.left(t)
        }

    override suspend fun getPhotoTaskDetails(taskId: Long): Either<Throwable, List<WeeklyPhotoReportQuestion>> =
        try {
            Either.right(
                weeklyTasksPhotoApi.getWeeklyPhotoTasksDetails(taskId).map {
                    // Each question DTO from the API is mapped with the server setting from
                    // AppSettings, so questions built by the same call all use the same server
                    // value.
                    it.toWeeklyPhotoReportTask(appSettings.server)
                }
            )
        } catch (t: Throwable) {
            Either.left(t)
        }

    override suspend fun getPresigned(
        token: String,
        fileName: String
    ): Either<Throwable?, Response<PresignedResponseDTO>> =
        try {
            val res = weeklyTasksPhotoApi.getPresigned(token, fileName)
            if (res.isSuccessful) {
                val body = res.body()
                // A successful HTTP response still counts only if the body has url, method,
                // objectKey and uid all non-null; the right side carries the whole Response, not
                // just the body.
                if(body?.url != null &&
                    body.method != null &&
                    body.objectKey != null &&
                    body.uid != null
                ){
                    Either.right(res)
                } else {
                    // A left null means the HTTP call succeeded but the body was incomplete, which
                    // callers can tell apart from a thrown or HTTP error.
                    Either.left(null)
                }
            } else {
                // A non-2xx status becomes a Throwable holding only the HTTP status message.
                Either.left(Throwable(res.message()))
            }
        } catch (t: Throwable) {
            Either.left(t)
        }

    override suspend fun sendPhotoToS3(
        url: String,
        uri: Uri,
        method: String,
        context: Context
    ): Either<Throwable?, Boolean>  =
        try {
            // The whole image is read into memory; if the resolver gives no stream, the function
            // returns a left null before any network work.
            val file =  context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?:
            return Either.left(null)
            val requestBuilder = Request.Builder()
                .addHeader(AMZ_HEADER_KEY, AMZ_HEADER_VALUE)
                .url(url)
                .method(method, file.toRequestBody("image/jpeg".toMediaTypeOrNull()))
            // A new client is built for each upload and is separate from the Retrofit API used
            // elsewhere in this class.
            val client = OkHttpClient()
            // The blocking execute runs on the IO dispatcher; use closes the response right after
            // its status is read.
            val isSuccessful: Boolean = withContext(Dispatchers.IO) {
                client.newCall(requestBuilder.build()).execute().use { it.isSuccessful }
            }
            // A failed upload status gives a left null, so only thrown exceptions reach the caller
            // as a Throwable.
            if(isSuccessful) {
                Either.right(true)
            } else Either.left(null)
        } catch (t: Throwable) {
            Either.left(t)
        }

    override suspend fun sendTaskAttachmentInfo(
        taskId: Long,
        dto: WeeklyPhotoTaskAttachmentRequestDTO
    ): Either<Throwable, Response<Unit>> =
        try {
            val res = weeklyTasksPhotoApi.sendTaskAttachmentInfo(taskId, dto)
            if (res.isSuccessful) {
                Either.right(res)
            } else {
                Either.left(Throwable(res.message()))
            }
        } catch (t: Throwable) {
            Either.left(t)
        }


    override suspend fun setPhotoSend(photoId: Long, taskId: Long): Either<Throwable, Unit> =
        try {
            weeklyPhotoDao.setPhotoSend(photoId, taskId)
            Either.right(Unit)
        } catch (t: Throwable) {
            Either.left(t)
        }

    override suspend fun getAttachmentsCount(taskId: Long, taskState: TaskState): Either<Throwable, Int> =
        try {
            // Tasks that are not closed count locally stored photos; closed tasks count server
            // references instead, e.g. questions with 3 and 1 references give 4.
            if(taskState != TaskState.CLOSED) {
                Either.right(weeklyPhotoDao.getPhotosCountByTaskId(taskId))
            } else {
                val res = weeklyTasksPhotoApi.getWeeklyPhotoTasksDetails(taskId)
                var count = 0
                res.forEach {
                    count += it.references.size
                }
                Either.right(count)
            }
        } catch (t: Throwable) {
            Either.left(t)
        }

    override suspend fun deletePhotoFromDb(dbo: WeeklyPhotoDBO): Either<Throwable, Unit> =
        try {
            weeklyPhotoDao.deletePhoto(dbo)
            Either.right(Unit)
        } catch (t: Throwable) {
            Either.left(t)
        }

    /**
     * Failures are swallowed and nothing is returned, so callers cannot tell whether the delete
     * succeeded.
     */
    override suspend fun deleteAllTaskPhotoFromDb(taskId: Long) {
        try {
            weeklyPhotoDao.deleteAllTaskPhoto(taskId)
        } catch (t: Throwable) {
            // errors are ignored
        }
    }

    /**
     * The x-amz-acl header set to public-read is the S3 canned ACL that makes the uploaded object
     * publicly readable.
     */
    private companion object {
        private const val AMZ_HEADER_KEY = "x-amz-acl"
        private const val AMZ_HEADER_VALUE = "public-read"
    }
}
