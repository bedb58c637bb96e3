/*
 * Cleans out the unsoldGoodsTempPhotos directory in the app's files directory from a WorkManager
 * job. doWork lists the directory's entries, subtracts the paths the repository still reports as
 * local photos, and deletes whatever remains.
 */
package ru.privitro.wrs.unsoldgoods.domain.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.io.File
import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.core.util.files.FileUtil
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository

class DeleteUnsoldGoodsPhotosWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val unsoldGoodsRepository: UnsoldGoodsRepository by inject()

    override suspend fun doWork(): Result {
        try {
            // Temp photo files that the repository no longer references are deleted
            val allFiles = File(context.filesDir, "unsoldGoodsTempPhotos")
                .listFiles()?.map { it.absolutePath } ?: emptyList()
            // If the directory is missing, the list is empty and nothing is deleted. Entries are
            // kept only when their exact absolute path string appears in getLocalPhotos. For
            // example, with a.jpg and b.jpg present and only a.jpg's path returned, b.jpg is
            // deleted.
            val removeFiles = allFiles.toMutableList()
            removeFiles.removeAll(unsoldGoodsRepository.getLocalPhotos())
            removeFiles.forEach { directoryPath ->
                FileUtil.deleteFilesRecursive(File(directoryPath))
            }
            Log.d(TAG, "WORK_$TAG SUCCESS")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "WORK_$TAG FAILURE")
        }
        // Success is returned even after the catch ran, so a failed cleanup is never retried.
        return Result.success()
    }

    companion object {

        private val TAG = DeleteUnsoldGoodsPhotosWorker::class.java.simpleName

        @JvmStatic fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(DeleteUnsoldGoodsPhotosWorker::class.java)
                .addTag(TAG)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
        }
    }
}
