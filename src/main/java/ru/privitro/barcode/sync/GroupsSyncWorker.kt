/*
 * Background job that fetches groups through SyncRepo and reports the outcome to WorkManager.
 * startSync queues one unique request named by TAG. doWork then runs the suspend load on the
 * worker thread and maps a thrown error to failure.
 */
package ru.privitro.barcode.sync

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.barcode.repo.SyncRepo

class GroupsSyncWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters), KoinComponent {

    companion object Starter {

        val TAG: String = GroupsSyncWorker::class.java.simpleName

        /**
         * Under ExistingWorkPolicy.KEEP, a call made while a request with this name is still
         * pending or running is ignored.
         */
        fun startSync(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(GroupsSyncWorker::class.java)
                .addTag(TAG).build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, workRequest)
        }

    }

    private val syncRepo: SyncRepo by inject()

    /**
     * Any Throwable from the load ends as Result.failure, not retry. The 1.5 second delay runs
     * after both success and failure, before the result is returned.
     */
    override fun doWork(): Result {
        var success: Boolean = false
        Log.d("WorkerTest", "Work is started")
        runBlocking {
            try {
                syncRepo.loadAndSaveGroups()
                success = true
            } catch (ex: Throwable) {
                success = false
            }
            delay(1500)
        }
        return if (success) Result.success()
        else Result.failure()
    }
}
