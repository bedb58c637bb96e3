package ru.privitro.wrs.support.domain.model.remote

/**
 * Several temporary attachments may come back, each with its own id.
 */
data class TempAttachmentsResponse(
    val temporaryAttachments : List<TempAttachment>
)
