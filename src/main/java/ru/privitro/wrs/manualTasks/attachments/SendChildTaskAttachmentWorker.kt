/*
 * Uploads attachments for a child task as a background WorkManager job, taking either content URIs
 * or local file paths from its input data. For URIs, each item is first copied into a per-task
 * folder under the app's external files directory. Images from either source are downscaled and
 * re-encoded as JPEG in place before upload. Each upload goes through the WRS session and bumps
 * the task's attachment count on success; on any failure the file is recorded in TaskDb's queue.
 * The companion's startWorker overloads build the input data and enqueue the work under one unique
 * name.
 */
package ru.privitro.wrs.manualTasks.attachments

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
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.core.content.getSystemService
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
import java.util.UUID
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min
import retrofit.RetrofitError
import retrofit.mime.TypedFile
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.util.DebugLogger
import ru.privitro.wrs.core.util.NetworkUtil
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.event.TaskDbChanged
import ru.privitro.wrs.util.Logger

class SendChildTaskAttachmentWorker(
    private val context: Context,
    parameters: WorkerParameters
): CoroutineWorker(context, parameters) {

    /**
     * Reset at the start of every uploadFile call and set by each catch branch; the finally block
     * reads it to decide whether to queue the file, so uploads on one instance must run one at a
     * time.
     */
    private var isSendingFailed = false
    private val analytics = FirebaseAnalytics.getInstance(context)
    private val notificationManager = context.getSystemService<NotificationManager>()

    /**
     * WorkManager calls this when it must run the work as a foreground service, for example
     * expedited work on older Android versions; the notification id is the companion constant, so
     * it stays the same across runs.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationUtil.createServiceNotification(
            context, R.string.fpa_start_sync_service, "Synchronization", null)
        return ForegroundInfo(SEND_CHILD_ATTACHMENTS_SERVICE_ID, notification)
    }

    override suspend fun doWork(): Result {
        logStartWorkerEvent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID, "Synchronization")
        }

        // Missing keys fall back to defaults: the URI overload of startWorker never puts the
        // delete flag, so it reads false here, and a missing task id reads -1.
        val shouldDelete = inputData.getBoolean(EXTRA_SHOULD_DELETE_FLAG, false)
        val taskId = inputData.getLong(EXTRA_TASK_ID, -1)
        val taskType = inputData.getInt(EXTRA_TYPE, 0)

        // Empty arrays become null, so the branch below treats "no items" the same as "key
        // absent".
        val contentUris: ArrayList<Uri>? = inputData.getStringArray(EXTRA_CONTENT_URI)?.let { arr ->
            ArrayList<Uri>(arr.size).apply { arr.forEach { add(Uri.parse(it)) } }
                ?.takeUnless { it.isEmpty() }
        }
        val filesPaths = inputData.getStringArray(EXTRA_PATHS)?.let { arr ->
            ArrayList<File>(arr.size).apply { arr.forEach { add(File(it)) } }
                ?.takeUnless { it.isEmpty() }
        }

        // Fails only when there is nothing at all to do; a valid task id with no items still ends
        // in success without uploading anything.
        if (taskId == -1L && contentUris == null && filesPaths == null)
            return Result.failure()

        val db = TaskDb.getInstance()

        // forEach returns Unit, so when contentUris is non-null the elvis never runs and file
        // paths are ignored. Paths are used only when no URIs were given, and the boolean from
        // compressImage is not checked there, so the upload uses whatever file is at the path.
        contentUris?.forEach { uri ->
            handleContentUri(taskType, uri, taskId, db)
        } ?: filesPaths?.forEach { file ->
            if (taskType == MTGalleryItemModel.TYPE_IMAGE) {
                compressImage(file)
            }
            uploadFile(file, taskType, taskId, db, shouldDelete)
        }

        // Posted once per run, after every item has been uploaded or queued, so listeners refresh
        // from TaskDb a single time.
        EventBus.getDefault().post(TaskDbChanged())
        return Result.success()
    }

    private fun logStartWorkerEvent() {
        DebugLogger.i(TAG, "$TAG work started")

        val params = Bundle()
        params.putString("worker_name", TAG)

        analytics.logEvent(TAG, params)
    }

    /**
     * Copies one content URI into <external files>/TaskAttachments/<taskId>/ under a random UUID
     * name and recompresses it if it is an image. It uploads the copy with deletion on, then
     * removes the task folder and the TaskAttachments folder if they ended up empty.
     */
    private fun handleContentUri(
        type: Int,
        uri: Uri,
        taskId: Long,
        db: TaskDb,
    ) {
        val subDir = File(context.getExternalFilesDir(null), TASK_ATTACHMENTS_FOLDER +
                "${File.separator}$taskId${File.separator}")
        // If the folder cannot be created, the item is skipped silently: nothing is uploaded or
        // queued for it.
        if (!subDir.exists() && (!subDir.mkdirs() || !subDir.isDirectory)) return

        // Get extension from URI
        val mimeType = context.contentResolver.getType(uri)
        val mimeTypeMap = MimeTypeMap.getSingleton()
        // A null or unknown MIME type yields no extension, so the copy is saved under a bare UUID
        // name.
        val extension = mimeTypeMap.getExtensionFromMimeType(mimeType)

        val file = File(
            subDir, "${UUID.randomUUID()}${extension?.let { ".$it" } ?: ""}"
        )

        // Copy from Uri to local file
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
                outputStream.flush()
                outputStream.close()
            }
        }

        // A failed recompression deletes the local copy, so the exists check below skips the
        // upload and nothing is queued.
        if (type == MTGalleryItemModel.TYPE_IMAGE && !compressImage(file)) file.delete()

        // shouldDelete is always true here because the file is the worker's own copy, not the
        // user's original.
        if (file.exists()) uploadFile(file, type, taskId, db, true)

        // Remove the task folder and its parent once they are empty
        val arr = subDir.listFiles()
        // A file queued after a failed upload stays in the folder, so the folder is kept while
        // that file remains.
        if (arr != null && arr.isEmpty() && subDir.delete()) {
            subDir.parentFile?.let {
                if (it.isDirectory) {
                    val files = it.listFiles()
                    if (files != null && files.isEmpty()) it.delete()
                }
            }
        }
    }

    /**
     * Sends one file and adds 1 to the task's attachment count when the server returns a result.
     * Every failure path sets isSendingFailed, so the finally block adds the path, task id, type
     * and delete flag to TaskDb's child attachment queue.
     */
    private fun uploadFile(
        file: java.io.File,
        type: Int,
        taskId: Long,
        db: TaskDb,
        shouldDelete: Boolean
    ) {
        isSendingFailed = false
        try {
            if (!NetworkUtil.isNetworkAvailable(applicationContext)) throw NetError.errorNoConnection()
            // A missing file returns before any flag is set, so it is not queued either.
            if (!file.exists() || !file.isFile) {
                DebugLogger.e("UIS fileName", "no file " + file.path)
                return
            }
            val attachFile = if (type == MTGalleryItemModel.TYPE_IMAGE) {
                TypedFile("image/*", file)
            } else {
                TypedFile("file/*", file)
            }

            Logger.l("SendChildTaskAttachmentService, postAttach -> " + file.path)
            try {
                val result = WrsNet.getSession().addExecutorAttachmentSync(taskId, attachFile)
                if (result != null) {
                    db.updateExecutableTaskAttachmentsCount(taskId, 1)
                }
                // Runs whenever the call did not throw, including when the result is null.
                if (shouldDelete) file.delete()
            } catch (e: RetrofitError) {
                isSendingFailed = true
                e.printStackTrace()
                Logger.l("e -> $e")
            }
        } catch (e: NetError) {
            isSendingFailed = true
            Logger.l("upload image NetError -> $e")
            // Only the no-connection NetError shows a snack; it is thrown above when the network
            // check fails, before any request is made.
            if ("no_connection" == e.code) {
                val errorMessage = e.getErrorMessage(context, R.string.fpa_no_connection)
                EventBus.getDefault().post(ShowSnack(errorMessage))
            }
        } catch (e: RetrofitError) {
            isSendingFailed = true
            Logger.l("upload image RetrofitError -> $e")
            EventBus.getDefault().post(ShowSnack(R.string.fpa_will_send_photo_later))
        } catch (e: Exception) {
            isSendingFailed = true
            Logger.l("upload image Exception -> $e")
        } finally {
            if (isSendingFailed) {
                db.addChildAttachToQueue(file.path, taskId, type, shouldDelete)
            }
        }
    }

    /**
     * Downscales the image and re-encodes it in place as JPEG at quality 80, applying the EXIF
     * rotation. It returns true only when a readable, non-empty file exists at the same path
     * afterwards.
     */
    private fun compressImage(file: File): Boolean {
        val tempFilePath = file.absolutePath
        Logger.l("SendChildTaskAttachmentService: compressImage $file")
        val tempBitmap: Bitmap
        var scaledBitmap: Bitmap?
        var outWidth: Int
        var outHeight: Int
        try {
            val fstream = try {
                FileInputStream(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return false
            }
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = false
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, and inSampleSize 2
            // decodes at half width and height, cutting memory before scaling.
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            opts.inDither = true
            opts.inSampleSize = 2
            tempBitmap = fstream.use { BitmapFactory.decodeStream(it, null, opts) } ?: return false
            // Sorting the sides makes the scale independent of orientation. For example, if the
            // decode reports 2000x1500 or 1500x2000, outWidth is 2000 and outHeight 1500, so the
            // scale is min(800/2000, 600/1500) = 0.4, giving 800x600 or 600x800. A smaller image
            // gets a scale above 1 and is enlarged.
            outWidth = max(opts.outWidth, opts.outHeight)
            outHeight = min(opts.outWidth, opts.outHeight)
            Logger.l("SendChildTaskAttachmentService: $outWidth" + "x" + outHeight)
            val matrix = Matrix()
            val scale = min(TARGET_W / outWidth.toFloat(), TARGET_H / outHeight.toFloat())
            matrix.postScale(scale, scale)
            // The orientation is read from the still-unmodified source; Bitmap.compress writes no
            // EXIF, so the rotation must be baked into the pixels by the matrix.
            val exifInterface = ExifInterface(file.absolutePath)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            Logger.l("SendChildTaskAttachmentService: orientation $orientation")
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            scaledBitmap = Bitmap.createBitmap(
                tempBitmap,
                0,
                0,
                tempBitmap.width,
                tempBitmap.height,
                matrix,
                true
            )
            // The source is deleted before the new JPEG is written to the same path; if the delete
            // fails, the original stays untouched and false is returned.
            if (!file.delete()) return false
            try {
                FileOutputStream(tempFilePath).use { out ->
                    Logger.l("SendChildTaskAttachmentService: image ${scaledBitmap.width} ${scaledBitmap.height}")
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                    out.flush()
                }
            } catch (e: Exception) {
                File(tempFilePath).delete()
                throw e
            }
            tempBitmap.recycle()
            scaledBitmap.recycle()
            Logger.l("SendChildTaskAttachmentService: encoding complete $tempFilePath")
            Logger.l("SendChildTaskAttachmentService: target file len ${File(tempFilePath).length()}")
        } catch (e: IOException) {
            Logger.l("SendChildTaskAttachmentService: can not encode${e.message}")
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Errors are swallowed above, so this check on the path decides the result. A failure
        // after the delete leaves no file and returns false; a failure before it, such as an EXIF
        // read error, leaves the original in place and returns true.
        val descFile = File(tempFilePath)
        if (!descFile.exists() || !descFile.canRead() || descFile.length() == 0L) {
            Logger.l("SendChildTaskAttachmentService: troubles with target $tempFilePath")
            return false
        }
        Logger.l("SendChildTaskAttachmentService: got recoded ${descFile.length()}")
        return true
    }

    /**
     * IMPORTANCE_NONE keeps notifications on this channel out of the shade; the returned id is not
     * used by doWork.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String{
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager?.createNotificationChannel(chan)
        return channelId
    }

    companion object {
        private const val TASK_ATTACHMENTS_FOLDER = "TaskAttachments"
        private const val SEND_CHILD_ATTACHMENTS_SERVICE_ID = 7

        private const val CHANNEL_ID = "SYNC_CHANNEL"

        private const val EXTRA_SHOULD_DELETE_FLAG = "shouldDelete"
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_PATHS = "taskPaths"
        private const val EXTRA_CONTENT_URI = "contentUri"
        private const val EXTRA_TYPE = "type"

        /**
         * Bounds in pixels for the longer and the shorter side of a recompressed image.
         */
        private const val TARGET_W = 800
        private const val TARGET_H = 600

        @JvmField
        val TAG: String = SendChildTaskAttachmentWorker::class.java.simpleName


        /**
         * Runs the work expedited while the app has quota and as ordinary work otherwise; TAG is
         * both the work tag and the unique work name.
         */
        private fun startWorker(context: Context, data: Data) {
            val workManager = WorkManager.getInstance(context)

            val uploadWorkRequest = OneTimeWorkRequestBuilder<SendChildTaskAttachmentWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(TAG)
                .setInputData(data)
                .build()

            // A new request made while one with the same tag is pending or running is appended and
            // runs after it, with its own input data; it replaces only a chain that failed or was
            // cancelled. A second batch is uploaded by its own run, not merged into a running one.
            workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.APPEND_OR_REPLACE, uploadWorkRequest)
        }

        /**
         * URIs are stored as strings because Data holds only primitives, strings and their arrays;
         * no delete flag is put because URI copies are always deleted after a successful send.
         */
        @JvmStatic
        fun startWorker(context: Context, contentUris: List<Uri>, taskId: Long, type: Int) {
            val data = Data.Builder()
                .putLong(EXTRA_TASK_ID, taskId)
                .putStringArray(EXTRA_CONTENT_URI, contentUris.map { it.toString() }.toTypedArray())
                .putInt(EXTRA_TYPE, type)
                .build()

            startWorker(context, data)
        }

        /**
         * shouldDelete defaults to true, so callers passing their own files must pass false to
         * keep them after upload.
         */
        @JvmStatic
        fun startWorker(context: Context, files: List<File>, taskId: Long, type: Int, shouldDelete: Boolean = true) {
            val data = Data.Builder()
                .putLong(EXTRA_TASK_ID, taskId)
                .putStringArray(EXTRA_PATHS, files.map { it.path }.toTypedArray())
                .putBoolean(EXTRA_SHOULD_DELETE_FLAG, shouldDelete)
                .putInt(EXTRA_TYPE, type)
                .build()

            startWorker(context, data)
        }
    }
}
