/*
 * Callbacks from photo items: a long press on an image, and every comment edit with the updated
 * photo.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.adapter

import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

interface MrmPhotosAdapterListener {
    fun onLongClick(photo: MrmPhotoDomainModel)
    fun onCommentChange(photo: MrmPhotoDomainModel)
}
