/*
 * Deletes old log files in the background as one-time WorkManager work. startWorker enqueues the
 * worker under a unique name, so a second call is ignored while one run is still pending. doWork
 * records an analytics event and, on API 26 and up, creates the notification channel. It then
 * removes every file in Logger.logDir whose name parses as a timestamp older than one day.
 * getForegroundInfo supplies the notification WorkManager needs when it runs the request as
 * expedited work. Every exit path waits DELAY_RETURN before reporting.
 */
package ru.privitro.wrs

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.util.DebugLogger
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.util.Logger

/**
 * Worker that deletes log files older than one day from [Logger.logDir].
 *
 * @see DebugLogger
 */
class LogWorker(private val context: Context, params: WorkerParameters): CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {

        logStartWorkerEvent()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID, "Cleaning")
        }

        return try {
            Logger.logDir?.let {
                if (it.exists() && it.isDirectory) {
                    val sdfName = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                    // The cutoff is now minus 86,400,000 ms; a file whose name parses to a time
                    // before that point is deleted.
                    val threshold = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
                    // Each file is handled in its own try, so a name that does not parse (a
                    // ParseException) skips only that file. A null listing instead throws into the
                    // outer catch and the run fails.
                    it.listFiles().forEach { child ->
                        try {
                            // parse reads only the leading text, so a 14-digit timestamp followed
                            // by a suffix still matches.
                            if(sdfName.parse(child.name).time < threshold) {
                                child.delete()
                                Logger.l("deleted file ${child.absolutePath}")
                            }
                        } catch(ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    delay(DELAY_RETURN)
                    // Success is reported only when the directory exists. A missing or
                    // non-directory path falls through to failure below.
                    return Result.success()
                }
            }
            delay(DELAY_RETURN)
            Result.failure()
        } catch (ex: Exception) {
            ex.printStackTrace()
            delay(DELAY_RETURN)
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationUtil.createServiceNotification(
            context,
            R.string.fpa_start_log_service,
            "Cleaning",
            null
        )
        return ForegroundInfo(
            NOTIFICATION_ID, notification
        )
    }

    // Log Firebase Analytics
    private val analytics = FirebaseAnalytics.getInstance(context)

    private fun logStartWorkerEvent() {
        DebugLogger.i(TAG, "$TAG work started")
        val bundle = Bundle().apply {
            putString("worker_name", TAG)
        }
        analytics.logEvent(TAG, bundle)
    }

    // Notification
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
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

    companion object {
        private const val NOTIFICATION_ID = 133
        private const val CHANNEL_ID = "ACT_UPLOAD"
        /**
         * The class's simple name serves as the unique work name, the work tag, the analytics
         * event name and the log tag, so renaming the class changes all four.
         */
        val TAG = LogWorker::class.java.simpleName

        private const val DELAY_RETURN = 500L

        /**
         * The KEEP policy leaves an already queued or running LogWorker in place. If the expedited
         * quota is used up, the request runs as ordinary work instead.
         */
        fun startWorker(context: Context) {
            val oneTimeWorkRequest = OneTimeWorkRequest.Builder(LogWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(TAG)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.KEEP,
                oneTimeWorkRequest
            )
        }
    }
}
