/*
 * Queues URL downloads with the system DownloadManager, which saves them to the app's external
 * Downloads directory and shows a notification when done. initialize stores the application
 * Context and must run before downloadFile, or the lateinit field throws; a null URL is ignored.
 */
package ru.privitro.wrs.core.util.files

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

object DownloadManagerWrapper {

    private lateinit var appContext: Context

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun downloadFile(fileUrl: String?) {
        if (fileUrl != null) {
            val downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uri = Uri.parse(fileUrl)
            val request = DownloadManager.Request(uri)

            request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, File(fileUrl).name)
                .setTitle(File(fileUrl).name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            downloadManager.enqueue(request)
        }
    }

}
