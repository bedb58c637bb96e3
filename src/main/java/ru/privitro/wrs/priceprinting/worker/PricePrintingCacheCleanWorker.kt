/*
 * Background job that empties the price printing cache directory. The companion either schedules
 * it as unique work with a 15 minute delay or cancels it by the same name. WorkManager later calls
 * doWork, which deletes the directory's direct entries and reports success or failure.
 */
package ru.privitro.wrs.priceprinting.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.io.File
import java.util.concurrent.TimeUnit
import ru.privitro.wrs.priceprinting.util.FileUtil

class PricePrintingCacheCleanWorker(
    appContext: Context,
    params: WorkerParameters
): CoroutineWorker(appContext, params) {

    companion object {
        private val TAG = PricePrintingCacheCleanWorker::class.java.simpleName
        private const val WORK_NAME = "PricePrintingCacheCleanWorker"

        /**
         * With the REPLACE policy, enqueuing again drops any pending instance and restarts the 15
         * minute delay, so repeated calls keep pushing the cleanup back.
         */
        fun enqueueOneTime(context: Context): Operation {
            return WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(PricePrintingCacheCleanWorker::class.java)
                        .setInitialDelay(15, TimeUnit.MINUTES)
                        .build()
                )
        }

        fun cancelWork(context: Context): Operation {
            return WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }

    override suspend fun doWork(): Result {
        return try {
            Log.d(TAG, "Start cleaning.")
            val cacheDir = FileUtil.getCacheDir(applicationContext)
            if (cacheDir.isDirectory) {
                // listFiles returns null on an I/O error; that case is skipped and the work is
                // still reported as a success.
                val files: Array<File>? = cacheDir.listFiles()
                if (files != null) {
                    for (file in files) {
                        // The delete result is ignored, and File.delete does not remove a
                        // non-empty subdirectory, so entries left behind do not make the work
                        // fail.
                        file.delete()
                    }
                }
            }
            Log.d(TAG, "Files deleted successfully!")
            Result.success()
        } catch (ex: Exception) {
            Log.e(TAG, "Error file deleting!")
            ex.printStackTrace()
            Result.failure()
        }
    }

}
