/*
 * Lists the events sent to the task-list screen: opening a task by id, hiding progress, and the
 * success or failure of an Excel download.
 */
package ru.privitro.wrs.model

import android.net.Uri

sealed class ListTaskUserScreenEvent {
    data class OpenOldTask(val taskId: Long) :
        ListTaskUserScreenEvent()

    object HideProgressBar : ListTaskUserScreenEvent()

    data class DownloadedExcelEvent(val url: Uri, val fileName: String, val uri: Uri) :
        ListTaskUserScreenEvent()

    object ErrorDownloadedExcel : ListTaskUserScreenEvent()
}
