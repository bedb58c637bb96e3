/*
 * Clears cached selected goods in a background job. enqueueWork schedules a single run for the
 * next local midnight under a unique name. doWork then deletes every row of the selected goods
 * table through the database injected by Koin. Because the policy is KEEP, calling enqueueWork
 * again while a run is still pending leaves that run in place and adds no second one.
 */
package ru.privitro.wrs.goodsordering.worker

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.privitro.wrs.goodsordering.data.GoodsOrderingDatabase

class ClearOrderCacheWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    private val db: GoodsOrderingDatabase by inject()

    companion object {
        private val TAG = ClearOrderCacheWorker::class.java.simpleName
        private const val HOUR_OF_DAY_TO_START = 0

        // Example: called at 21:30, the calendar moves to tomorrow at 00:00:00.000, so the initial
        // delay is 2.5 hours, passed in milliseconds.
        fun enqueueWork(context: Context) {
            // Schedule the run for the start of the next day
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 1)
            calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY_TO_START)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val targetTime = calendar.time.time
            val currentTime = System.currentTimeMillis()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG, ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(ClearOrderCacheWorker::class.java)
                        .setInitialDelay(targetTime - currentTime, TimeUnit.MILLISECONDS)
                        .build()
                )
        }
    }

    override suspend fun doWork(): Result {
        try {
            Log.d(TAG, "Start worker")
            db.selectedGoodsDao.deleteAll()
            Log.d(TAG, "Successful")
            return Result.success()
        } catch (e: Exception) {
            Log.d(TAG, "Error while executing")
            e.printStackTrace()
            return Result.failure()
        }
    }

}
