/*
 * Runs a background job that calls SendNotificationsReceivedUseCase and reports its outcome to
 * WorkManager. scheduleWork registers one named periodic request that may only run while a network
 * connection is available. WorkManager then creates the worker, which takes its use case from Koin
 * and turns the outcome of execute() into the job result.
 */
package ru.privitro.wrs.notifications.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.notifications.domain.usecases.SendNotificationsReceivedUseCase

class SendNotificationsReceivedWorker(context: Context,
                                      parameters: WorkerParameters
) : CoroutineWorker(context, parameters),
    KoinComponent {

    /**
     * Resolved lazily through Koin, so the use case must be registered in the Koin graph before
     * doWork first touches it.
     */
    private val sendNotificationsReceivedUseCase by inject<SendNotificationsReceivedUseCase>()

    companion object {
        private const val SEND_NOTIFICATIONS_RECEIVED_TAG =
            "SEND_NOTIFICATIONS_RECEIVED_TAG"
        private const val SEND_NOTIFICATIONS_RECEIVED_REPEAT_INTERVAL = 30L // min

        @JvmStatic
        fun scheduleWork(context: Context) {
            val workConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val periodicRequest = PeriodicWorkRequest.Builder(
                SendNotificationsReceivedWorker::class.java,
                SEND_NOTIFICATIONS_RECEIVED_REPEAT_INTERVAL,
                TimeUnit.MINUTES
            )
                .setConstraints(constraints = workConstraints)
                .build()
            // KEEP leaves a job already enqueued under this name untouched, so calling
            // scheduleWork on every start neither resets the 30-minute schedule nor adds
            // duplicates.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                SEND_NOTIFICATIONS_RECEIVED_TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                periodicRequest
            )
        }
    }

    override suspend fun doWork(): Result {
        // Neither branch asks WorkManager to retry, so after a failed run the job simply waits for
        // its next period.
        return sendNotificationsReceivedUseCase.execute().fold(
            { Result.success() },
            { Result.failure() }
        )
    }
}
