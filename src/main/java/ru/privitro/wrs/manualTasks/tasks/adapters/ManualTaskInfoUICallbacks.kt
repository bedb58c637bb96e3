/*
 * Actions a task info row reports upward: opening the gallery, selecting or deleting a status
 * chip, opening or downloading an attachment, and searching by name.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.data.AttachmentUI

interface ManualTaskInfoUICallbacks {

    fun goToAttachmentsGallery(position: Int)

    fun saveStatus(filter: TagFilters)

    fun onClickDeleted(filter: TagFilters)

    fun selectForOpenListener(attachmentUI: AttachmentUI)

    fun downloadFile(url: String)

    fun searchByName(query: String)
}
