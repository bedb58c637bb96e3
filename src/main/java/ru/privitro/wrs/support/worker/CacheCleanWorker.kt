/*
 * Runs a WorkManager job that empties the directory returned by FileUtil.getCacheDir, and provides
 * helpers that schedule it. enqueueOneTime queues a single run under a unique name and replaces
 * any run already queued. enqueuePeriodic sets up a weekly run, and an existing schedule is kept
 * rather than replaced.
 */
package ru.privitro.wrs.support.worker

import android.content.Context
import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import ru.privitro.wrs.support.util.FileUtil

class CacheCleanWorker(
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    companion object {

        private val TAG = CacheCleanWorker::class.java.simpleName

        private const val TAG_ONE_TIME = "ONE_TIME_REQUEST"

        private const val TAG_PERIODIC = "PERIODIC_REQUEST"

        fun enqueueOneTime(context: Context, startNow: Boolean = false): Operation {
            val request = OneTimeWorkRequestBuilder<CacheCleanWorker>().apply {
                // When startNow is false the run waits 15 minutes, and REPLACE restarts that wait
                // on each call.
                if (!startNow) setInitialDelay(15L, TimeUnit.MINUTES)
            }.build()
            return WorkManager.getInstance(context).enqueueUniqueWork(
                TAG_ONE_TIME,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        fun enqueuePeriodic(context: Context): Operation {
            val request = PeriodicWorkRequestBuilder<CacheCleanWorker>(7, TimeUnit.DAYS)
                .addTag(TAG_PERIODIC)
                .build()
            return WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG_PERIODIC,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }

    }

    override fun doWork(): Result {
        try {
            Log.d(TAG, "Start cleaning.")
            val cacheDir = FileUtil.getCacheDir(applicationContext)
            if (cacheDir.isDirectory) {
                // Only direct children are deleted. File.delete signals a non-empty subfolder by
                // returning false rather than throwing, and a null listing deletes nothing, so
                // both cases still end in success.
                cacheDir.listFiles()?.forEach { child ->
                    child.delete()
                }
            }
            Log.d(TAG, "Files deleted successfully!")
            return Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Error file deleting!")
            e.printStackTrace()
            return Result.failure()
        }
    }


}
