package ru.privitro.wrs.support.domain.model.remote

/**
 * The temporary id, not fileName, identifies the attachment.
 */
data class TempAttachment(
    val temporaryAttachmentId : String,
    val fileName : String
)
