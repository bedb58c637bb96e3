/*
 * Runs a background WorkManager sync that uploads arbitrary photo reports for tasks closed while
 * offline, for curator and cluster director roles. The companion schedules the worker two ways: a
 * unique periodic request and a unique one-time request, both needing a connected network. Each
 * run checks the role and network, then goes through the offline-closed task ids from TaskDb. For
 * each task it sends the photos, closes the task, deletes the local photos and clears the offline
 * mark. getForegroundInfo supplies the notification shown if the work runs in the foreground.
 */
package ru.privitro.wrs.net.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.DeleteMrmPhotosByTaskIdUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotosFromDbUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.MarkMrmPhotoTaskFinishedOfflineUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SendMrmPhotosUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskUseCase
import ru.privitro.wrs.tasks.TaskDb

class ArbitraryPhotoReportSyncWorker(private val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters), KoinComponent {

    private val appSettings: AppSettings by inject()
    private val checkIsNetworkAvailableUseCase: CheckNetworkAvailableUseCase by inject()

    private val sendMrmPhotosUseCase: SendMrmPhotosUseCase by inject()
    /**
     * Resolved through Koin with a single null definition parameter.
     */
    private val closeTaskUseCase: CloseTaskUseCase by inject { parametersOf(null) }
    private val getMrmPhotosFromDbUseCase: GetMrmPhotosFromDbUseCase by inject()
    private val deleteMrmPhotosByTaskIdUseCase: DeleteMrmPhotosByTaskIdUseCase by inject()
    private val markMrmPhotoTaskFinishedOfflineUseCase: MarkMrmPhotoTaskFinishedOfflineUseCase by inject()

    companion object {

        private const val ARBITRARY_PHOTO_REPORT_SYNC_TAG = "ARBITRARY_PHOTO_REPORT_SYNC_TAG"
        private const val ARBITRARY_PHOTO_REPORT_SYNC_IMMEDIATE = "ARBITRARY_PHOTO_REPORT_SYNC_IMMEDIATE"

        // Fifteen minutes is the shortest repeat interval WorkManager allows for periodic work.
        private const val ARBITRARY_PHOTO_REPORT_SYNC_REPEAT_INTERVAL = 15L
        private const val INITIAL_DELAY_IN_MINUTES = 10L

        private const val ARBITRARY_PHOTO_REPORT_SERVICE_ID = 14

        // With KEEP, calling this again while the periodic work is already enqueued leaves the
        // existing schedule and its ten-minute initial delay untouched.
        fun scheduleWork(context: Context) {
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                ArbitraryPhotoReportSyncWorker::class.java,
                ARBITRARY_PHOTO_REPORT_SYNC_REPEAT_INTERVAL, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .setInitialDelay(INITIAL_DELAY_IN_MINUTES, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                ARBITRARY_PHOTO_REPORT_SYNC_TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }

        // Uses a unique name separate from the periodic work, so both can be queued at once. KEEP
        // drops a second request while one is still pending or running.
        fun enqueueSyncImmediately(context: Context) {
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest.Builder(ArbitraryPhotoReportSyncWorker::class.java)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                ARBITRARY_PHOTO_REPORT_SYNC_IMMEDIATE,
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }

    /**
     * Always reports success, so WorkManager never retries a run. A task that failed here is
     * picked up again only by a later run.
     */
    override suspend fun doWork(): Result {
        // Any other role finishes at once without touching the database.
        if (UserRole.isCurator(appSettings) || UserRole.isClusterDirector(appSettings)) {
            //синхронизируем оффлайн отчет по внеплановой задаче
            if (checkIsNetworkAvailableUseCase.execute()) {
                syncOfflineArbitraryPhotoTasks()
            }
        }
        return Result.success()
    }

    // Sends photos, closes the task and cleans up local data for each task closed offline;
    // a failure for one task is logged and the next task is processed.
    private suspend fun syncOfflineArbitraryPhotoTasks() {
        TaskDb.getInstance().offlineClosedArbitraryPhotoTasks.forEach {
            try {
                // The child task id selects the photos and is passed to close and delete, while
                // the server id `it` goes to close and to the offline mark.
                val childTaskId = TaskDb.getInstance().getChildTaskIdByServerId(it)
                // getOrThrow turns a failed Result into an exception. That skips this task's
                // remaining steps and jumps to the catch, which logs it and moves on.
                getMrmPhotosFromDbUseCase.execute(childTaskId).getOrThrow().let { photos ->
                    sendMrmPhotosUseCase.execute(photos, context).getOrThrow()
                }
                // Closing happens only after the photos were sent, and local photos are deleted
                // only after closing succeeds. A failure at either step therefore keeps the photos
                // for another attempt.
                closeTaskUseCase.execute(it, childTaskId).getOrThrow()
                deleteMrmPhotosByTaskIdUseCase.execute(childTaskId)
                // Runs last, so it is reached only when sending and closing both succeeded.
                markMrmPhotoTaskFinishedOfflineUseCase.execute(it, false)
                LoggingManager.log("ArbitraryPhotoReportSyncWorker taskId = $it  success", false)
            } catch (e: Exception) {
                LoggingManager.log("ArbitraryPhotoReportSyncWorker taskId = $it exception = $e", true)
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val foregroundNotification = NotificationUtil.createServiceNotification(
            context,
            R.string.fpa_start_sync_service,
            "Synchronization",
            null
        )
        // Notification id 14 ties this foreground notification to the worker; another foreground
        // service using 14 would replace it.
        return ForegroundInfo(ARBITRARY_PHOTO_REPORT_SERVICE_ID, foregroundNotification)
    }
}
