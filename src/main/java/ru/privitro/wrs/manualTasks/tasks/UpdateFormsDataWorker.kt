/*
 * Downloads the form collection for one queued template instance in the background and reports the
 * outcome through a notification and EventBus events. startWorker enqueues a single unique job
 * carrying a task id, a template instance id and a list position. doWork logs the start, prepares
 * the notification builder, makes sure an API client exists, then runs updateData. updateData
 * checks that the instance is still queued, and if the network is up it downloads the collection,
 * removes the instance from the queue and looks up its template form. It then posts a snack plus a
 * FormInQueueEvent that carries the position back to the list.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.firebase.analytics.FirebaseAnalytics

import de.greenrobot.event.EventBus

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.Optional
import ru.privitro.wrs.core.util.DebugLogger
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.data.FormCollectionRepo
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.manualTasks.event.FormInQueueEvent
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.tasks.TaskDb

/**
 * KoinComponent is what lets the `by inject()` delegates below resolve their use cases and
 * settings.
 */
class UpdateFormsDataWorker(private val context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters), KoinComponent {
    /**
     * Holds only the most recent Rx subscription; each chain in updateData overwrites it.
     */
    private var disposable: Disposable? = null

    /**
     * Created on first use in updateData, once RestApiClient can supply an API interface.
     */
    private var formRepo: FormCollectionRepo? = null
    private val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * Assigned in doWork before updateData runs, because updateNotification reads it and would
     * throw UninitializedPropertyAccessException if it were still unset.
     */
    private lateinit var builder: NotificationCompat.Builder
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase by inject()
    private val getAppLanguageUseCase: GetAppLanguageUseCase by inject()
    private val appSettings: AppSettings by inject()

    override suspend fun doWork(): Result {
        logStartWorkerEvent()
        // Notification channels exist only from Android O, so the call is guarded to match
        // createNotificationChannel's @RequiresApi.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) createNotificationChannel()
        builder = NotificationUtil.createNotificationBuilder(
                context,
                context.getString(R.string.fpa_app_name),
                context.getString(R.string.fpa_download_form_collection_begin),
                ru.privitro.wrs.lib.R.drawable.ic_file_download_24dp,
                NOTIFICATION_CHANNEL_NAME,
                true,
                true,
                null)

        // Missing keys fall back to 0, so work enqueued without startWorker would query template
        // instance 0.
        val taskId = inputData.getLong(TASK_ID, 0)
        val templateInstanceId = inputData.getLong(TEMPLATE_INSTANCE_ID, 0)
        val position = inputData.getInt(POSITION, 0)
        // updateData force-unwraps getApiInterface(), so the session is rebuilt here when no
        // client exists yet.
        if (RestApiClient.getApiInterface() == null) {
            WrsNet.updateSession(this.getAppLanguageUseCase, this.appSettings)
        }
        updateData(taskId, templateInstanceId, position)

        // Success is returned whatever the download outcome; failures reach the UI only through
        // the ShowSnack and FormInQueueEvent posts.
        return Result.success()
    }

    /**
     * WorkManager asks for this when expedited work has to run as a foreground service. It uses
     * the same id as updateNotification, so later updates replace this notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val builder = NotificationUtil.createNotificationBuilder(
                context,
                context.getString(ru.privitro.wrs.R.string.app_name),
                context.getString(R.string.fpa_download_form_collection_begin),
                ru.privitro.wrs.lib.R.drawable.ic_file_download_24dp,
                NOTIFICATION_CHANNEL_NAME,
                true,
                true,
                null
        )
        return ForegroundInfo(DOWNLOAD_FORMS_DATA_SERVICE_ID, builder.build())
    }

    /**
     * Writes a debug log line and a Firebase Analytics event whose name and worker_name parameter
     * are both TAG.
     */
    private fun logStartWorkerEvent() {
        DebugLogger.i(TAG, "$TAG work started")
        val bundle = Bundle()
        bundle.putString("worker_name", TAG)
        analytics.logEvent(TAG, bundle)
    }

    /**
     * The Rx chains subscribe on the trampoline scheduler, which runs the subscription on the
     * calling worker thread. The branching below depends on the queue check's callback having
     * already run by the time subscribe() returns.
     */
    private fun updateData(taskId: Long, templateInstanceId: Long, position: Int) {
        if (null == formRepo) formRepo = FormCollectionRepo(
                RestApiClient.getApiInterface()!!, TaskDb.getInstance(context)
        )
        val title = context.getString(R.string.fpa_download_form_collection_process, taskId.toString())
        updateNotification(title)

        // Subscribed on the trampoline scheduler, so the result is known right after subscribe()
        var inQueue = false
        // The queue check reports through completion or error. Completion means the instance is
        // queued. An error posts FormInQueueEvent(false) for the position and leaves inQueue
        // false, which leads to the error snack at the end.
        disposable = formRepo!!.isFormInstanceInQueue(templateInstanceId)
                .subscribeOn(Schedulers.trampoline())
                .subscribe(
                        Action {
                            inQueue = true
                        },
                        Consumer<Throwable> {
                            inQueue = false
                            EventBus.getDefault().post(FormInQueueEvent(false, position, null))
                        })
        if (inQueue) {
            // Only a queued instance with a reachable network is downloaded; when offline it is
            // just taken out of the queue.
            if (checkNetworkAvailableUseCase.execute()) {
                EventBus.getDefault().post(ShowSnack(context.getString(R.string.fpa_download_form_collection_process, taskId.toString())))
                // The download yields an id. Queue-removal errors are swallowed with
                // onErrorComplete, and toSingle then passes the same id on, so a failed removal
                // does not discard a finished download.
                disposable = formRepo!!.updateFormCollection(templateInstanceId)
                        .subscribeOn(Schedulers.trampoline())
                        .flatMap {
                            formRepo!!.removeFormInstanceIdFromQueue(templateInstanceId)
                                    .onErrorComplete()
                                    .toSingle { it }
                        }
                        .flatMap { id ->
                            if (id != -1L)
                                // The template form is looked up only for a real id. An id of -1
                                // skips the lookup and pairs with an empty Optional.
                                formRepo!!.getTemplateFormByInstanceId(id).flatMap {
                                    Single.just(Pair(id, it))
                                }
                            else
                                Single.just(Pair(id, Optional.empty()))
                        }
                        .subscribe({ pair ->
                            if (pair.first != 0L && pair.first != -1L) {
                                // Ids 0 and -1 both count as failure. For example, an id of 42
                                // updates the notification and posts the end snack, while 0 posts
                                // only the error snack and leaves the notification at the
                                // in-progress text.
                                updateNotification(context.getString(R.string.fpa_download_form_collection_process_end, taskId.toString()))
                                EventBus.getDefault().post(ShowSnack(context.getString(R.string.fpa_download_form_collection_process_end, taskId.toString())))
                            } else {
                                EventBus.getDefault().post(ShowSnack(context.getString(R.string.fpa_error_downloading_form_collection, taskId.toString())))
                            }
                            // Sent on both outcomes so the list item at position leaves its queued
                            // state; the payload is the looked-up form or the empty Optional's
                            // value.
                            EventBus.getDefault().post(FormInQueueEvent(false, position, pair.second.value))
                        }, { e ->
                            DebugLogger.i(TAG, "$TAG form collection download failed: ${e.message}")
                            EventBus.getDefault().post(ShowSnack(context.getString(R.string.fpa_error_downloading_form_collection, taskId.toString())))
                            EventBus.getDefault().post(FormInQueueEvent(false, position, null))
                        })
            } else {
                // When offline, queue-removal errors are suppressed, so both the FormInQueueEvent
                // and the no-connection snack are posted even if the removal fails.
                disposable = formRepo!!.removeFormInstanceIdFromQueue(templateInstanceId)
                        .subscribeOn(Schedulers.trampoline())
                        .onErrorComplete()
                        .doOnComplete { EventBus.getDefault().post(FormInQueueEvent(false, position, null)) }
                        .subscribe { EventBus.getDefault().post(ShowSnack(R.string.fpa_no_connection)) }
            }
        } else {
            // Reached when the instance was not found in the queue or the queue check errored.
            EventBus.getDefault().post(ShowSnack(context.getString(R.string.fpa_error_downloading_form_collection, taskId.toString())))
        }
    }

    /**
     * Reposts under DOWNLOAD_FORMS_DATA_SERVICE_ID, replacing the existing notification, with the
     * title as both short text and expanded big text.
     */
    private fun updateNotification(title: String) {
        with(notificationManager) {
            builder.setContentText(title)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            builder.setStyle(bigTextStyle.bigText(title))
            notify(DOWNLOAD_FORMS_DATA_SERVICE_ID, builder.build())
        }
    }

    /**
     * Create a [NotificationChannel] if required.  The channel used by this simple
     * notification is 'SYNC_CHANNEL'
     *
     * @return The channel ID.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val channelId = "SYNC_CHANNEL"
        val channelName = "Synchronization"
        // IMPORTANCE_NONE makes the system show nothing for notifications posted to this channel.
        val priority = NotificationManager.IMPORTANCE_NONE

        // Create the NotificationChannel
        val notificationChannel = NotificationChannel(channelId, channelName, priority)

        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        // Register the channel with the system.
        notificationManager.createNotificationChannel(notificationChannel)

        return channelId
    }

    companion object {
        private const val POSITION = "POSITION"
        private const val TASK_ID = "TASK_ID"
        private const val TEMPLATE_INSTANCE_ID = "TEMPLATE_INSTANCE_ID"
        /**
         * Shared by getForegroundInfo and updateNotification so both address the same
         * notification.
         */
        private const val DOWNLOAD_FORMS_DATA_SERVICE_ID = 13
        /**
         * Serves as the unique work name, the work tag, the log tag and the analytics event name.
         */
        val TAG = UpdateFormsDataWorker::class.java.simpleName
        private const val NOTIFICATION_CHANNEL_NAME = "Downloading"

        /**
         * Blocks on the WorkInfo future. Any RUNNING, ENQUEUED or BLOCKED entry counts as in
         * progress, and an exception from get() yields false.
         */
        @JvmStatic
        fun isWorkInProgress(context: Context): Boolean {
            var running = false
            var workInfo = WorkManager.getInstance(context).getWorkInfosByTag(TAG)
            try {
                running = workInfo.get().firstOrNull {
                    it.state == WorkInfo.State.RUNNING
                            || it.state == WorkInfo.State.ENQUEUED
                            || it.state == WorkInfo.State.BLOCKED } != null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return running
        }

        /**
         * KEEP means a call made while earlier work under TAG is still pending or running is
         * dropped along with its ids. The request is expedited and falls back to ordinary work
         * once the expedited quota runs out.
         */
        @JvmStatic
        fun startWorker(context: Context, taskId: Long, templateInstanceId: Long, position: Int) {
            val data: Data = Data.Builder().apply {
                putLong(TASK_ID, taskId)
                putLong(TEMPLATE_INSTANCE_ID, templateInstanceId)
                putInt(POSITION, position)
            }.build()
            val work: OneTimeWorkRequest = OneTimeWorkRequest.Builder(UpdateFormsDataWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag(TAG)
                    .setInputData(data)
                    .build()
            WorkManager.getInstance(context).enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, work)
        }
    }
}
