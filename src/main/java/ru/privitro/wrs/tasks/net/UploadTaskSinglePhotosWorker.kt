/*
 * Uploads one task photo in the background with WorkManager. doWork reads a file path and task id
 * from the input data and finds the task's linked checklist and question ids. It then rewrites the
 * image in place as a scaled, rotated JPEG, posts it to the server, and takes the Link response
 * header as the uploaded file's URL. That URL is attached to the task, and the matching returned
 * attachment is stored locally, with EventBus events updating the UI. On any network or other
 * caught error, the photo is put in TaskDb's queue and the work ends as failed; startWorker
 * enqueues one unique request per task and path.
 */
package ru.privitro.wrs.tasks.net

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.exifinterface.media.ExifInterface
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.analytics.FirebaseAnalytics
import de.greenrobot.event.EventBus
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max
import kotlin.math.min
import retrofit.RetrofitError
import retrofit.mime.TypedFile
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.net.model.Attachments
import ru.privitro.wrs.core.net.model.UpdatePhotoRequestBody
import ru.privitro.wrs.core.util.DebugLogger
import ru.privitro.wrs.core.util.NetworkUtil
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.event.TaskDbChanged
import ru.privitro.wrs.util.Logger
import ru.privitro.wrs.util.PhotoUtil

class UploadTaskSinglePhotosWorker(private val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    /**
     * Set by every catch branch in doWork; it alone decides whether the photo is queued and
     * failure returned.
     */
    private var isSendingFailed = false
    private val analytics = FirebaseAnalytics.getInstance(context)
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun doWork(): Result {
        logStartWorkerEvent()

        // Notification channels exist only from API 26, which is why createNotificationChannel is
        // limited to O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID, "Synchronization")
        }

        val photoSourceString = inputData.getString(EXTRA_URI)
        // A missing or blank path fails at once, and nothing is queued.
        if (photoSourceString.isNullOrBlank()) {
            return Result.failure()
        }

        val uri = Uri.parse(photoSourceString)
        // When no task id was supplied, -1 is looked up; an unknown task fails without queueing.
        val taskId = inputData.getLong(EXTRA_TASK_ID, -1L)
        val taskDb = TaskDb.getInstance()
        val task = taskDb.getTask(taskId) ?: return Result.failure()

        // Both ids are narrowed to Int for postDirPhoto; -1 from either aborts with failure, again
        // without queueing.
        val questionId = taskDb.getLinkedObjectsQuestionId(taskId).toInt()
        val checklistId = taskDb.getLinkedObjectsChecklistId(taskId).toInt()

        if (questionId == -1 || checklistId == -1) {
            return Result.failure()
        }

        // Conversion overwrites the source file; an empty result (decode, delete or write failure)
        // falls back to the Uri's own path.
        var filename = convertFromFileToFile(uri)
        if (filename.isNullOrBlank()) {
            filename = uri.path
        }

        Log.e("UIS fileName = ", filename.toString())

        if (filename.isNullOrBlank()) {
            return Result.failure()
        }

        // Stays empty unless the upload response has a Link header, in which case the attachment
        // is sent with an empty value.
        var taskDirFileUrl = ""
        val taskVersion = task.version
        val assigneeId = task.executorId

        try {
            // The thrown NetError reaches the NetError catch below, which marks the send as failed
            // so the photo is queued.
            if (!NetworkUtil.isNetworkAvailable(applicationContext)) {
                throw NetError.errorNoConnection()
            }

            val file = File(filename)
            // Files of 1000 bytes or less count as absent; this return skips the queue.
            if (!file.exists() || !file.isFile || file.length() <= 1000) {
                Log.e("UIS fileName", "no file $filename")
                return Result.failure()
            }

            val imageFile = TypedFile("image/*", file)

            val response = WrsNet.getSession().postDirPhoto(checklistId, questionId, imageFile)

            // A null response is handled the same way as a lost connection.
            if (response == null) {
                throw NetError.errorNoConnection()

            } else {
                val headerList = response.headers
                if (!headerList.isNullOrEmpty()) {
                    for (header in headerList) {
                        // Case-sensitive match; if several Link headers exist, the last one wins.
                        if (header.name == "Link") {
                            taskDirFileUrl = header.value
                        }
                    }
                }

                // Second request: links the uploaded URL to the task, using the version read
                // before the upload and the executor as owner.
                val requestBody = UpdatePhotoRequestBody()
                requestBody.id = taskId
                requestBody.version = taskVersion
                val attachments = Attachments().apply {
                    ownerId = assigneeId
                    type = "IMAGE"
                    value = taskDirFileUrl
                }

                val attachmentsList = ArrayList<Attachments>()
                attachmentsList.add(attachments)
                requestBody.attachments = attachmentsList

                val taskOut =
                    WrsNet.getSession().attachPhotoToTask(taskId, requestBody)
                // A null result shows no snack and stores nothing, yet the work still returns
                // success.
                if (taskOut != null) {
                    EventBus.getDefault().post(ShowSnack(R.string.fpa_photo_added))

                    val attachmentsOutList: List<Attachments>? = taskOut.attachments

                    if (!attachmentsOutList.isNullOrEmpty()) {
                        for (attach in attachmentsOutList) {
                            // Only the IMAGE attachment whose value equals the uploaded URL is
                            // stored, together with the local filename; all other returned
                            // attachments are skipped.
                            if (attach.type == "IMAGE" && attach.value != null && attach.value.isNotEmpty() && attach.value == taskDirFileUrl) {
                                taskDb.insertTaskAttachmentFull(
                                    attach,
                                    taskOut.id.toLong(),
                                    filename
                                )
                                // Posted once for each matching attachment.
                                EventBus.getDefault().post(TaskDbChanged())
                            }
                        }
                    }
                }
            }
        } catch (e: NetError) {
            isSendingFailed = true
            Logger.l("upload image NetError -> $e")
            // Only the no_connection code shows a message; other NetErrors are just logged and
            // queued.
            if ("no_connection" == e.code) {
                EventBus.getDefault()
                    .post(ShowSnack(e.getErrorMessage(context, R.string.fpa_no_connection)))
            }
        } catch (e: RetrofitError) {
            isSendingFailed = true
            Logger.l("upload image RetrofitError -> $e")
            EventBus.getDefault().post(ShowSnack(R.string.fpa_will_send_photo_later))
        } catch (e: Exception) {
            Logger.l("upload image Exception -> $e")
            isSendingFailed = true
        }

        // Result.failure means WorkManager will not retry this request, so any resend depends on
        // the TaskDb queue filled here.
        return if (isSendingFailed) {
            putPhotoSendingTaskToQueue(
                taskId,
                checklistId.toLong(),
                questionId.toLong(),
                filename,
                taskVersion,
                assigneeId
            )
            EventBus.getDefault().post(TaskDbChanged())
            Result.failure()

        } else {
            Result.success()
        }
    }

    /**
     * WorkManager asks for this when it must run the request as expedited work, which startWorker
     * requests.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationUtil.createServiceNotification(
            context,
            R.string.fpa_start_sync_service,
            "Synchronization",
            null
        )
        return ForegroundInfo(UPLOAD_PHOTO_SERVICE_ID, notification)
    }

    /**
     * Writes a debug line and an analytics event named after TAG, with the worker name as a
     * parameter.
     */
    private fun logStartWorkerEvent() {
        DebugLogger.i(TAG, "$TAG work started")
        val logs = Bundle().apply {
            putString("worker_name", TAG)
        }
        analytics.logEvent(TAG, logs)
    }

    private fun putPhotoSendingTaskToQueue(
        taskId: Long,
        checklistId: Long,
        questionId: Long,
        fileName: String,
        version: Int,
        creatorId: Long,
    ) {
        TaskDb.getInstance().run {
            putPhotoToQueue(
                taskId,
                checklistId,
                questionId,
                fileName,
                version,
                creatorId
            )
        }
    }

    /**
     * Scales and rotates the image at the Uri, overwriting the source file
     *
     * @param uri The file to be converted
     * @return The path of the converted file, or an empty string on failure
     */
    private fun convertFromFileToFile(uri: Uri): String? {
        // The Uri path is tried as a plain file first; if nothing exists there, PhotoUtil resolves
        // the real path.
        val tempSourceFile = File(uri.path)
        val sourceFile = if (tempSourceFile.exists()) tempSourceFile
        else File(PhotoUtil.getRealPathFromURI(applicationContext, uri))

        // The output goes to the source's own path, so a successful conversion returns the input
        // file's path.
        val dstPath = sourceFile.absolutePath
        Logger.l("UploadTaskSinglePhotosWorker: convertFromFileToFile $sourceFile")
        val `is`: InputStream
        try {
            `is` = FileInputStream(sourceFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // An unopenable file yields "", so doWork falls back to the Uri path.
            return ""
        }
        try {
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = false
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            opts.inDither = true
            // Sample size 2 halves each dimension while decoding, and RGB_565 uses 2 bytes per
            // pixel with no alpha.
            opts.inSampleSize = 2
            val bitmap = BitmapFactory.decodeStream(`is`, null, opts)
            if (bitmap == null) {
                return ""
            }
            // After a real decode, outWidth/outHeight hold the sampled size. Taking the longer
            // side as width fits portrait and landscape alike: 4000x3000 decodes to 2000x1500, and
            // 800/2000 = 0.4 and 600/1500 = 0.4 give 800x600.
            val width = max(opts.outWidth, opts.outHeight)
            val height = min(opts.outWidth, opts.outHeight)
            Logger.l("UploadTaskSinglePhotosWorker: $width" + "x" + height)
            val matrix = Matrix()
            val scaleWidth = TARGET_W.toFloat() / width
            val scaleHeight = TARGET_H.toFloat() / height
            // The smaller ratio keeps the aspect ratio. Scale can also exceed 1: a decoded 640x480
            // gets 1.25 and grows to 800x600.
            val scale = min(scaleWidth, scaleHeight)
            // EXIF is read from the file path, separately from the already decoded stream.
            val exif = ExifInterface(sourceFile.absolutePath)
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)


            Logger.l("UploadTaskSinglePhotosWorker: orientation $orientation")
            // post* calls append, so scaling is applied first and rotation after it.
            matrix.postScale(scale, scale)


            // Only the three plain rotations are handled; mirrored or other orientation values
            // leave the image scaled only.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 ->
                    matrix.postRotate(180f)

                ExifInterface.ORIENTATION_ROTATE_90 ->
                    matrix.postRotate(90f)

                ExifInterface.ORIENTATION_ROTATE_270 ->
                    matrix.postRotate(270f)
            }

            val bitmapScaled: Bitmap = Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // createBitmap can return the same instance, so the old bitmap is recycled only when a
            // new one was made.
            if (bitmapScaled !== bitmap) bitmap.recycle()

            // If delete fails, "" is returned and the original is left as it was; after a delete,
            // a failed write leaves no file, so the check below returns "".
            if (!sourceFile.delete()) return ""
            val os: OutputStream = FileOutputStream(dstPath)
            Logger.l("UploadTaskSinglePhotosWorker: image " + bitmapScaled.width + " " + bitmapScaled.height)
            try {
                //с качеством 80% записываем в него фотографию в жипеге
                bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 80, os)
                os.flush()
            } finally {
                os.close()
            }
            bitmapScaled.recycle() // освобождаем память изображения.
            Logger.l("UploadTaskSinglePhotosWorker: encoding complete $dstPath")
            Logger.l("UploadTaskSinglePhotosWorker: target file len " + File(dstPath).length())
        } catch (io: IOException) {
            Logger.l("UploadTaskSinglePhotosWorker: can not encode" + io.message)
            io.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            runCatching { `is`.close() }
        }
        // The outcome rests only on whether a readable file exists at the destination path.
        val dstF = File(dstPath)
        if (dstF.exists() && dstF.canRead()) {
            Logger.l("UploadTaskSinglePhotosWorker: got recoded " + dstF.length())
            return dstF.path
        }
        Logger.l("UploadTaskSinglePhotosWorker: troubles with target $dstPath")
        return ""
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // IMPORTANCE_NONE makes the channel silent, and VISIBILITY_PRIVATE hides notification
        // details on a secure lock screen.
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_NONE
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(chan)
        return channelId
    }

    companion object {

        private const val TARGET_W = 800 // фотографии будут зарезаны до этого размера по ширине
        /**
         * Bound for the shorter side of the photo.
         */
        private const val TARGET_H = 600
        private const val EXTRA_URI = "taskUri"
        private const val EXTRA_TASK_ID = "taskId"

        /**
         * Notification id used for the foreground notification in getForegroundInfo.
         */
        private const val UPLOAD_PHOTO_SERVICE_ID = 9

        private const val CHANNEL_ID = "SYNC_CHANNEL"

        @JvmField
        val TAG: String = UploadTaskSinglePhotosWorker::class.java.simpleName

        @JvmStatic
        fun startWorker(context: Context, path: String, taskId: Long) {
            val data = Data.Builder().apply {
                putLong(EXTRA_TASK_ID, taskId)
                putString(EXTRA_URI, path)
            }.build()
            val request =
                OneTimeWorkRequestBuilder<UploadTaskSinglePhotosWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag(TAG)
                    .setInputData(data)
                    .build()

            // The unique name includes the task and photo and the policy is KEEP, so only a repeated
            // request for the same photo is dropped while it is pending or running.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("$TAG:$taskId:$path", ExistingWorkPolicy.KEEP, request)
        }
    }
}
