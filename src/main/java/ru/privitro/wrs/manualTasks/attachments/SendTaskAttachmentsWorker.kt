/*
 * Uploads the attachments queued in CreateTaskHelper to the task ids it holds, as a WorkManager
 * coroutine worker. doWork checks connectivity and runs sync2 through retrofitWrapper. Each
 * attachment is uploaded either from a local copy of its content URI or straight from its file
 * path. Photos are shrunk to JPEG first. After the uploads, the child tasks of each created task
 * are reloaded into TaskDb. The outcome is posted on EventBus as AttachmentsUploaded, alongside
 * snackbars or a reauth request for failures, and the worker returns success or failure to match.
 */
package ru.privitro.wrs.manualTasks.attachments

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.exifinterface.media.ExifInterface
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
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
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import retrofit.RetrofitError
import retrofit.mime.TypedFile
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.core.util.DebugLogger
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.manualTasks.CreateTaskHelper
import ru.privitro.wrs.manualTasks.event.AttachmentsUploaded
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.util.Logger

class SendTaskAttachmentsWorker(
    private val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * The task ids and the attachment list are read from this shared helper, so the worker sends
     * whatever it holds when the work runs.
     */
    private val cth by lazy { CreateTaskHelper }
    /**
     * Set only in uploadFile when a Retrofit call fails. It is needed because retrofitWrapper
     * swallows that error, and this flag is the only trace that reaches sync2wrapper.
     */
    private var uploadFailed = false

    override suspend fun doWork(): Result {
        logStartWorkerEvent()

        // Notification channels exist only from API 26. Below that, the foreground notification
        // needs no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(
                CHANNEL_ID,
                "Synchronization"
            )
        }

        val isOk = sync2wrapper()
        // Posted on both success and failure, so listeners always learn that the run ended.
        EventBus.getDefault().post(AttachmentsUploaded(isOk))
        return if (isOk) Result.success() else Result.failure()
    }

    /**
     * Used by WorkManager when the expedited request runs as a foreground service. It shows a
     * notification with id SEND_ATTACHMENTS_SERVICE_ID.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification: Notification = NotificationUtil.createServiceNotification(
            context,
            R.string.fpa_start_sync_service,
            "Synchronization",
            null
        )

        return ForegroundInfo(SEND_ATTACHMENTS_SERVICE_ID, notification)
    }

    private fun logStartWorkerEvent() {
        DebugLogger.i(TAG, "$TAG work started")
        Bundle().apply {
            putString("worker_name", TAG)
            analytics.logEvent(TAG, this)
        }
    }

    /**
     * Returns true only when the network looked available, no NetError escaped, and no upload hit
     * a RetrofitError. Each failure path posts its own user-facing event before returning false.
     */
    private fun sync2wrapper(): Boolean {

        // This checks only that an active network exists. uploadFile later also requires it to be
        // connected or connecting.
        if (!isNetworkAvailable()) {
            EventBus.getDefault().post(ShowSnack(R.string.fpa_no_connection))
            return false
        }

        return try {
            // RetrofitError and NullPointerException are swallowed in retrofitWrapper, so this
            // path returns true unless an attachment upload failed.
            retrofitWrapper(object : RetrofitWrapperInterface {
                override fun run() {
                    sync2()
                }
            })
            if (uploadFailed) {
                EventBus.getDefault().post(ShowSnack(R.string.fpa_message_common_server_error))
            }
            !uploadFailed
        } catch (e: NetError) {
            if ("no_connection" == e.code) {
                EventBus.getDefault().post(ShowSnack(e.getErrorMessage(context, R.string.fpa_no_connection)))
            } else if ("reauth" == e.code) {
                EventBus.getDefault().post(ReauthRequired())
            } else {
                EventBus.getDefault().post(ShowSnack(e.getErrorMessage(context, R.string.fpa_message_common_server_error)))
            }
            false
        }
    }

    /**
     * Does nothing when there are no created task ids. Otherwise it uploads every attachment and
     * then refreshes each task's children. A RetrofitError rethrown by uploadFile leaves this
     * method at once, skipping the remaining attachments and the refresh.
     */
    private fun sync2() {

        if (cth.createdTaskIds == null || cth.createdTaskIds!!.size == 0) {
            return
        }
        // Builds a comma-separated id list for the multi-task upload, e.g. ids [5, 7] become "5,7"
        // once the trailing comma is cut.
        val ids = StringBuilder()
        for (id in cth.createdTaskIds!!) {
            ids.append(id).append(",")
        }
        if (ids.isNotEmpty()) {
            ids.setLength(ids.length - 1)
        }
        for (att in cth.uris) {
            val uri = Uri.parse(att.uri)
            val mimeType = getMimeType(uri!!)
            if (uri.scheme == "content") { // Copy the content to a local file before uploading
                // Copies are kept under external files/TaskAttachments/CreateTask, with a random
                // UUID name and an extension taken from the MIME type.
                val file = File(
                    context.getExternalFilesDir(null),
                    TASK_ATTACHMENTS_FOLDER + File.separator + CREATE_TASK_FOLDER + File.separator
                )

                if (!file.exists()) { // Create folders needed
                    // If the folder cannot be created, this attachment is skipped and the loop
                    // moves on to the next one.
                    if (!file.mkdirs() || !file.isDirectory) {
                        continue
                    }
                }
                val extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(mimeType)
                val destination = File(file, UUID.randomUUID().toString() + (if (extension == null) "" else "." + extension ))
                context.contentResolver.openInputStream(uri)?.use { `is` ->
                    FileOutputStream(destination).use { fos ->
                        `is`.copyTo(fos)
                        fos.flush()
                    }
                }

                // Type 114 marks attachments that are compressed as images before upload
                if (att.type == MTGalleryItemModel.TYPE_IMAGE) {
                    // On a false result the copy is deleted, so the exists check below skips the
                    // upload of that attachment.
                    if (!compressImage(destination)) {
                        destination.delete()
                    }
                }
                if (destination.exists()) {
                    uploadFile(destination, mimeType, ids)
                    // The temporary copy is removed after its upload returns normally.
                    destination.delete()
                }
                val list = file.listFiles()
                // Once the CreateTask folder is empty it is deleted. Its parent (month) is then
                // removed too if it has no entries left.
                if (list != null && list.size == 0 && file.delete()) {
                    val month = file.parentFile
                    if (month?.isDirectory == true) {
                        val days = month.listFiles()
                        if (days != null && days.size == 0) {
                            month.delete()
                        }
                    }
                }
            } else {
                // A URI with no path skips this attachment. Files uploaded from a path are deleted
                // afterwards only when the attachment is flagged shouldBeDeleted.
                val curFile = File(uri.path?:continue)
                uploadFile(curFile, mimeType, ids)
                if (att.shouldBeDeleted) {
                    curFile.delete()
                }
            }
        }

        // The children refresh runs only when the helper reports attachments.
        if (cth.getAttachesSize() > 0) {
            cth.createdTaskIds?.forEach { taskId ->
                TaskDb.getInstance().setManualTaskAttachmentsCount(taskId)
                val childrenTasks = ArrayList<ExecutableTask>()
                var page = 0
                // Pages of 30 children are fetched. The next page index is the returned pageNumber
                // plus one, and the loop stops when the response is marked last.
                do {
                    val oldResponse = WrsNet.getSession().getTaskChildrenSync(taskId, 30, page)
                    childrenTasks.addAll(oldResponse.tasks)
                    page = oldResponse.pageNumber
                    page++
                } while (!oldResponse.last)

                if (childrenTasks.isNotEmpty()) {
                    TaskDb.getInstance().updateExecutableTask(childrenTasks, taskId, true)
                }
            }
        }
    }

    /**
     * Files that are missing, are not regular files, or are 1000 bytes or smaller are logged and
     * skipped without an error. A missing connection throws NetError, which sync2wrapper reports.
     */
    private fun uploadFile(curFile: File, mime_type: String?, taskIds: StringBuilder) {
        if (!curFile.exists() || !curFile.isFile || curFile.length() <= 1000) {
            DebugLogger.e("UIS fileName", "no file " + curFile.path)
            return
        }

        val fp = TypedFile(mime_type ?: "file/*", curFile)

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
            throw NetError.errorNoConnection()
        }
        try {
            // With exactly one created task, the single-task endpoint gets that id. Otherwise the
            // comma-joined list goes to the multi-task endpoint.
            if (cth.createdTaskIds != null && cth.createdTaskIds?.size == 1) {
                WrsNet.getSession().addAttachmentsByCreatingTaskSync(cth.createdTaskIds?.get(0), fp)
            } else {
                WrsNet.getSession().addAttsToManyTasksByCreatingTaskSync(taskIds.toString(), fp)
            }
        } catch (e: RetrofitError) {
            DebugLogger.e("e -> ", e.toString())
            uploadFailed = true
            // Rethrown after flagging, so the upload loop in sync2 stops. retrofitWrapper then
            // absorbs the error.
            throw e
        }
    }

    private fun getMimeType(uri: Uri): String {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(uri) ?: "file/*"

        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
                ?: "file/*"
        }
    }

    /**
     * Re-encodes the file in place as a JPEG at quality 80. It is downscaled toward TARGET_W x
     * TARGET_H and rotated upright from its EXIF orientation. It returns true only if a readable
     * file exists at the same path afterwards.
     */
    private fun compressImage(imageFile: File): Boolean {
        val filePath = imageFile.absolutePath
        Logger.l("SendTaskAttachmentsWorker: compressImage " + imageFile)
        var `in`: FileInputStream
        try {
            `in` = FileInputStream(imageFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inDither = true
            // Decoding at half size cuts memory use. The outWidth and outHeight read below are the
            // sizes of this sampled bitmap.
            options.inSampleSize = 2
            // If decoding fails, it returns false with the file unchanged, and the caller then
            // deletes it.
            val background = BitmapFactory.decodeStream(`in`, null, options) ?: return false
            val h = max(options.outWidth, options.outHeight)
            val w = min(options.outWidth, options.outHeight)
            Logger.l("SendTaskAttachmentsWorker: " + h + "x" + w)
            val matrix = Matrix()

            // The longer side is matched against TARGET_W and the shorter against TARGET_H,
            // keeping the smaller ratio. E.g. a 4000x3000 photo samples to 2000x1500, and
            // min(800/2000, 600/1500) = 0.4 gives 800x600. Smaller images get a scale above 1.
            val scale = min(TARGET_W / h.toFloat(), TARGET_H / w.toFloat())

            matrix.postScale(scale, scale)
            val ei = ExifInterface(imageFile.absolutePath)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            Logger.l("SendTaskAttachmentsWorker: orientation $orientation")
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            val scaledBackground = Bitmap.createBitmap(
                background, 0, 0, background.width, background.height,
                matrix, true
            )
            // The original is deleted before the new JPEG is written to the same path.
            if (!imageFile.delete()) {
                return false
            }
            try {
                FileOutputStream(filePath).use { out ->
                    Logger.l("SendTaskAttachmentsWorker: image " + scaledBackground.width + " " + scaledBackground.height)
                    scaledBackground.compress(Bitmap.CompressFormat.JPEG, 80, out)
                    out.flush()
                }
            } catch (e: Exception) {
                // A failed write removes the partial file. The outer catch then logs the error,
                // and the final check returns false because the target is gone.
                File(filePath).delete()
                throw e
            }
            background.recycle()
            scaledBackground.recycle()
            Logger.l("SendTaskAttachmentsWorker: encoding complete $filePath")
            Logger.l("SendTaskAttachmentsWorker: target file len " + File(filePath).length())
        } catch (e: IOException) {
            Logger.l("SendTaskAttachmentsWorker: can not encode" + e.message)
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The input stream is closed on every path after it was opened, including the early
            // return on a failed decode.
            try {
                `in`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val target = File(filePath)
        return if (target.exists() && target.canRead()) {
            Logger.l("SendTaskAttachmentsWorker: got recoded " + target.length())
            true
        } else {
            Logger.l("SendTaskAttachmentsWorker: troubles with target $filePath")
            false
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // IMPORTANCE_NONE keeps this channel's notifications silent.
        val chan = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_NONE
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(chan)
        return channelId
    }

    // Retrofit failures and null pointers during the upload are ignored
    private fun retrofitWrapper(rwi: RetrofitWrapperInterface) {
        try {
            rwi.run()
        } catch (re: RetrofitError) {

        } catch (ex: NullPointerException) {

        }
    }

    /**
     * run may throw NetError, which retrofitWrapper does not catch, so it reaches sync2wrapper.
     */
    interface RetrofitWrapperInterface {
        @Throws(NetError::class)
        fun run()
    }

    companion object {
        private const val SEND_ATTACHMENTS_SERVICE_ID: Int = 6
        private const val CHANNEL_ID = "SYNC_CHANNEL"
        private const val TASK_ATTACHMENTS_FOLDER = "TaskAttachments"
        private const val CREATE_TASK_FOLDER = "CreateTask"
        private const val TARGET_W = 800
        private const val TARGET_H = 600

        @JvmField
        val TAG: String = SendTaskAttachmentsWorker::class.java.simpleName

        @JvmStatic
        fun startWorker(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(SendTaskAttachmentsWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(TAG)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
