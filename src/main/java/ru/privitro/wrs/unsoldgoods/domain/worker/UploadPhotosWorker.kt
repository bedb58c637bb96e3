/*
 * Uploads the photos of one task in the background through the repository that Koin injects.
 * `enqueue` puts the task id into the input data. It then adds the request to the work named by
 * `TAG` with the `APPEND` policy, so a new upload waits until the earlier work under that name has
 * finished. `doWork` reads the id back and hands it to the repository.
 */
package ru.privitro.wrs.unsoldgoods.domain.worker

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository

class UploadPhotosWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val unsoldGoodsRepository: UnsoldGoodsRepository by inject()

    override suspend fun doWork(): Result {
        // `-1` is the default when the key is absent, so it marks a request built without a task
        // id.
        val taskId = inputData.getInt(ARG_TASK_ID, -1)
        Log.d("TAG_UPLOAD_FILE", "Photo upload worker started (taskId = $taskId)")
        try {
            if (taskId == -1) {
                Log.d("TAG_UPLOAD_FILE", "Photo upload worker failed (taskId = $taskId)")
            } else {
                unsoldGoodsRepository.uploadPhotos(taskId)
                Log.d("TAG_UPLOAD_FILE", "Photo upload worker finished successfully (taskId = $taskId)")
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            Log.d(TAG, "WORK_$TAG FAILURE")
            Log.d("TAG_UPLOAD_FILE", "Photo upload worker failed (taskId = $taskId)")
        }
        // Every path, including a missing id or a caught exception, returns success. This keeps
        // later appended uploads from being cancelled along with a failed parent, and WorkManager
        // schedules no retry.
        return Result.success()
    }

    companion object {
        private val TAG = UploadPhotosWorker::class.java.simpleName
        const val ARG_TASK_ID = "ARG_TASK_ID"

        @JvmStatic
        fun enqueue(context: Context, taskId: Int) {
            val data = Data.Builder()
                .put(ARG_TASK_ID, taskId)
                .build()
            val request = OneTimeWorkRequestBuilder<UploadPhotosWorker>()
                .addTag(TAG)
                .setInputData(data)
                .build()
            // The unique work name and the tag are the same string, the class's simple name.
            WorkManager.getInstance(context).enqueueUniqueWork(TAG, ExistingWorkPolicy.APPEND, request)
        }

    }

}
