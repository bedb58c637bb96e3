/*
 * Actions an attachment row can report: download, open or delete of the given attachment.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import ru.privitro.wrs.data.AttachmentUI

interface AttachmentExecutorAdapterCallbacks {
    fun selectForDownloadListener(attachment: AttachmentUI)
    fun selectForOpenListener(attachment: AttachmentUI)
    fun selectForDeletedListener(attachment: AttachmentUI)
}
