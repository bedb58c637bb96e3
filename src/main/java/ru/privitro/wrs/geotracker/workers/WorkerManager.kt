/*
 * Schedules and cancels two kinds of background work through WorkManager, always using the
 * application context. Geo point upload is unique periodic work under TAG that needs a connected
 * network and is replaced on each launch. Location recording is a one-time SetLocationWorker
 * chain, and the time field remembers its period so that repeated starts with the same period do
 * nothing.
 */
package ru.privitro.wrs.geotracker.workers

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import ru.privitro.wrs.geotracker.location.SetLocationWorker

object WorkerManager {
    private const val TAG = "geoPointWorker"
    private const val LAUNCH_INTERVAL_THRESHOLD_MINUTES = 1L
    /**
     * Holds the period of the enqueued SetLocationWorker, or null when none is known. It lives
     * only in process memory, so after a process restart the next start always enqueues again.
     */
    private var time: Long? = null

    /**
     * Запускает периодическую фоновую задачу выгрузки геоточек при наличии сети.
     *
     * @param context Контекст, необходимый для доступа к WorkManager. Если передан не Application,
     * используется applicationContext.
     * @param time Интервал между последовательными запусками задачи в миллисекундах.
     */
    fun launchWorker(context: Context, time: Long) {
        val context =
            if (context !is Application) context.applicationContext
            else context

        val workManager = WorkManager.getInstance(context)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(
                NetworkType.CONNECTED
            )
            .build()

        // The time parameter here is the repeat interval and has nothing to do with the time
        // field. WorkManager raises intervals below its 15 minute minimum up to that minimum.
        val workRequest = PeriodicWorkRequestBuilder<UploadGeoPointsWorker>(
            repeatInterval = time,
            repeatIntervalTimeUnit = TimeUnit.MILLISECONDS,
            flexTimeInterval = LAUNCH_INTERVAL_THRESHOLD_MINUTES,
            flexTimeIntervalUnit = TimeUnit.MINUTES,
        ).setConstraints(constraints).build()


        workManager.enqueueUniquePeriodicWork(
            TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )
    }

    fun cancelWorker(context: Context) {
        val context =
            if (context !is Application) context.applicationContext
            else context

        val workManager = WorkManager.getInstance(context)

        workManager.cancelUniqueWork(
            TAG
        )
    }

    fun cancelSetLocationDBWorker(context: Context) {
        val context =
            if (context !is Application) context.applicationContext
            else context

        val workManager = WorkManager.getInstance(context)

        // The request is cancelled both by tag and by unique name. Resetting time afterwards lets
        // the next start enqueue again.
        workManager.cancelAllWorkByTag(SetLocationWorker.TAG)
        workManager.cancelUniqueWork(
            SetLocationWorker.TAG
        )
        time = null
    }

    fun startSetLocationDBWorker(context: Context, time: Long) {
        val context =
            if (context !is Application) context.applicationContext
            else context

        // Перезапуск только при изменении периода
        if (this.time == null || this@WorkerManager.time != time) {
            // Cancel runs first because it resets time to null, and the new period is stored only
            // after it. For example, with 60000 stored, a call with 60000 skips this block, while
            // a call with 30000 cancels the old chain and starts one with 30000.
            cancelSetLocationDBWorker(context)
                this.time = time

                val data: Data = workDataOf(
                    "periodMillis" to time
                )

                val oneTimeWorkRequest =
                    OneTimeWorkRequestBuilder<SetLocationWorker>()
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .setInputData(data)
                        .build()

                val workManager = WorkManager.getInstance(context)

                workManager.beginUniqueWork(
                    SetLocationWorker.TAG,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    oneTimeWorkRequest
                )
                    .enqueue()
        }
    }
}
