/*
 * Actions that a task card passes to its host: download, open task, return to work, open the
 * gallery and open one attachment.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import ru.privitro.wrs.data.AttachmentUI

interface ExecutorUICallbacks {
    fun onDownloadFile(url: String)
    fun onOpenClickTask(id: Long, isExecutorId: Boolean)
    fun onReturnToWorkTask(id: Long, version: Int)
    fun onGoToAttachmentsGallery(id: Long)
    fun selectForOpenListener(item: AttachmentUI)
}
