/*
 * Runs a background job that refreshes the active store list through the repository. Its companion
 * enqueues the job and reports progress as LiveData. The same TAG is both the unique work name and
 * the request tag, so the observers see exactly what enqueue schedules. WorkManager calls doWork,
 * which reaches the repository injected by Koin.
 */
package ru.privitro.wrs.orgstruct.worker

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.orgstruct.domain.exception.UpdateStoreException
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository

class UpdateStoresWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved lazily through Koin, so Koin must be started before doWork first touches it.
     */
    private val repository: OrgStructRepository by inject()

    /**
     * Any exception ends in failure without retry. The returned list is only counted for the log.
     */
    override suspend fun doWork(): Result = try {
        val list = repository.updateActiveSapStores()
        Log.d(TAG, "Work success: loaded ${list.size} shops")
        Result.success()
    } catch (e: Exception) {
        Log.d(TAG, "Work failed: ${e.localizedMessage}")
        e.printStackTrace()
        Result.failure()
    }

    companion object {

        private val TAG = UpdateStoresWorker::class.java.simpleName

        /**
         * REPLACE cancels any pending or running job with this name before enqueuing the new one.
         */
        fun enqueue(context: Context): Operation {
            return WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(UpdateStoresWorker::class.java).addTag(TAG).build()
                )
        }

        /**
         * True while any tagged job is running, enqueued or blocked. An empty list gives false.
         */
        fun isWorkRunning(context: Context): LiveData<Boolean> {
            return WorkManager.getInstance(context)
                .getWorkInfosByTagLiveData(TAG)
                .map { list -> list.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED } }
        }

        fun getNetworkState(context: Context): LiveData<NetworkState> {
            return WorkManager.getInstance(context)
                .getWorkInfosByTagLiveData(TAG)
                .map { list ->
                    val running = list.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED }
                    val success = list.any { it.state == WorkInfo.State.SUCCEEDED || it.state == WorkInfo.State.CANCELLED }
                    val failed = list.any { it.state == WorkInfo.State.FAILED }
                    when {
                        running -> NetworkState.LOADING
                        success -> NetworkState.SUCCESS
                        failed -> NetworkState.ERROR(UpdateStoreException())
                        else -> NetworkState.SUCCESS
                    }
                }
        }
    }
}
