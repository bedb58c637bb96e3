/*
 * Runs the repository's remote photo deletion as a background WorkManager job. Calling enqueue
 * schedules one uniquely named request, and WorkManager later builds the worker and runs doWork.
 * The worker reports success whether or not the deletion threw.
 */
package ru.privitro.wrs.unsoldgoods.domain.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository

class DeleteRemotePhotosWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Koin resolves this lazily on first access, which happens inside doWork.
     */
    private val unsoldGoodsRepository: UnsoldGoodsRepository by inject()

    override suspend fun doWork(): Result {
        Log.d("TAG_UPLOAD_FILE", "Delete remote photos worker started")
        try {
            unsoldGoodsRepository.deleteRemotePhotos()
            Log.d("TAG_UPLOAD_FILE", "Delete remote photos worker finished successfully")
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.d(TAG, "WORK_$TAG FAILURE")
            Log.d("TAG_UPLOAD_FILE", "Delete remote photos failed")
        }
        // Success is returned even after a failure, so WorkManager never retries this request.
        return Result.success()
    }

    companion object {

        private val TAG = DeleteRemotePhotosWorker::class.java.simpleName

        @JvmStatic
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(DeleteRemotePhotosWorker::class.java)
                .addTag(TAG)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.APPEND, request)
        }
    }
}
