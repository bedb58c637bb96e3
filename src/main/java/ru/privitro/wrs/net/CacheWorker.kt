/*
 * Downloads a file from the configured server into app-specific external storage and records the
 * mapping from its remote URL to the local file URI in CacheRepo. Callers go through
 * getUriForShow, which returns a cached local URI when one exists and otherwise enqueues this
 * worker and returns the remote URL so the item can still be shown meanwhile. startWorker hands
 * the URL to doWork through the input Data, and doWork checks CacheRepo again before downloading.
 * All requests share one unique work name.
 */
package ru.privitro.wrs.net

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment

import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.firebase.analytics.FirebaseAnalytics

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.util.DebugLogger
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.data.CacheRepo
import ru.privitro.wrs.util.Logger

class CacheWorker(
        private val context: Context,
        parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    /**
     * Used only by logStartWorkerEvent to log one event per run, named after TAG.
     */
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    companion object {
        /**
         * Serves as both the unique work name and the tag, so every cache request competes for a
         * single slot in WorkManager.
         */
        @JvmField
        val TAG: String = CacheWorker::class.java.simpleName

        /**
         * Notification ID for ForegroundInfo; a foreground notification ID must be nonzero.
         */
        private const val CACHE_SERVICE_ID = 2
        private const val CHANNEL_ID: String = "CACHE_CHANNEL"
        /**
         * Key under which startWorker stores the full URL and doWork reads it back.
         */
        private const val URL_EXTRA = "url_to_cache"

        /**
         * Expedited work falls back to ordinary work when the expedited quota is used up. With
         * KEEP, if a cache job under TAG is still queued or running, this request is dropped, so
         * another name requested meanwhile waits for a later call.
         */
        @JvmStatic
        fun startWorker(context: Context, name: String) {

            val url = getUrl(name)

            val inputData = Data.Builder()
                .putString(URL_EXTRA, url)
                .build()

            val request = OneTimeWorkRequestBuilder<CacheWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(TAG)
                .setInputData(inputData)
                .build()

            WorkManager.getInstance(context).apply {
                enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.KEEP, request
                )
            }
        }

        @JvmStatic
        fun getUriForShow(context: Context, name: String): String {

            val url = getUrl(name)

            val uri = CacheRepo.getCachedItem(url)

            if (uri != null && uri.isNotEmpty()) {
                return uri
            } else {
                startWorker(context, name)

                return url
            }
        }

        /**
         * Plain http, with link appended as given, without encoding.
         */
        private fun getUrl(link: String): String {
            return "http://" + AppSettings.getInstance().server + "/files/" + link
        }
    }

    /**
     * Every early return reports failure, including an already cached URL, so a failure result
     * alone does not mean an error.
     */
    override suspend fun doWork(): Result {
        logStartWorkerEvent()

        // Channels exist only from API 26; creating an existing channel ID again does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel(CHANNEL_ID, "Cache")

        try {
            val inputUrl = inputData.getString(URL_EXTRA)
            if (inputUrl.isNullOrBlank()) {

                return Result.failure()
            }

            Logger.l("CacheWorker: gonna load $inputUrl")

            // Any non-null entry stops the run, even an empty one, unlike getUriForShow, which
            // treats empty as a miss.
            val uri = CacheRepo.getCachedItem(inputUrl)
            if (uri != null) {
                Logger.l("CacheWorker:  already have $inputUrl as $uri")

                return Result.failure()
            }

            // The millisecond count names the file, as cache_ followed by those digits.
            val base = System.currentTimeMillis().toString()

            Logger.l("CacheWorker: base $base")

            val file = getFile(context, base)

            val url = URL(inputUrl)
            val connection: URLConnection = url.openConnection()
            connection.connect()

            // contentLength is -1 when the server sends no length, so unknown sizes fail here too.
            val length = connection.contentLength
            if (length < 1000) {// skip less than 1k

                return Result.failure()
            }

            // download the file

            val input: InputStream = BufferedInputStream(url.openStream(), 8192)
            // Copies in 1024-byte chunks until read returns -1; use closes both streams even when
            // a read or write throws.
            input.use {
                val output: OutputStream = FileOutputStream(file)
                output.use {

                    val data = ByteArray(1024)
                    var count: Int
                    while (input.read(data).also { count = it } != -1) {
                        output.write(data, 0, count)
                    }

                    output.flush()
                    output.close()
                    input.close()
                }
            }

            // The stored value is a file URI string, which getUriForShow later returns to callers.
            val outputUri = Uri.fromFile(file)
            val outputUrl = outputUri.toString()

            CacheRepo.addCacheItem(inputUrl, outputUrl)

            Logger.l("CacheWorker:  loaded $inputUrl to $outputUrl")

        } catch (e: Exception) {
            // Any exception, such as a malformed URL or an I/O error, ends as failure, so
            // WorkManager does not retry.
            e.printStackTrace()

            return Result.failure()
        }

        return Result.success()
    }

    /**
     * WorkManager asks for this when expedited work runs as a foreground service on older Android
     * versions.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationUtil.createServiceNotification(context, R.string.fpa_start_cache_service, "Cache", null)
        return ForegroundInfo(CACHE_SERVICE_ID, notification)
    }

    private fun logStartWorkerEvent() {
        DebugLogger.i(TAG, "$TAG work started")

        val bundle = Bundle().apply {
            putString("worker_name", TAG)
        }

        analytics.logEvent(TAG, bundle)
    }

    /**
     * Target for one download: cache_ plus base inside the app-specific external Pictures
     * directory.
     */
    fun getFile(context: Context, base: String): File {
        return File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cache_$base")
    }

    /**
     * IMPORTANCE_NONE means notifications posted to this channel are not shown.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        notificationManager.createNotificationChannel(chan)

        return channelId
    }
}
