/*
 * Events for opening an attachments gallery at a given position.
 */
package ru.privitro.wrs.event

class AttachmentsGalleryEvent(
    val mode: Int,
    val id: Long,
    val position: Int,
    val parentTaskId: Long
)
