/*
 * Signals a failed attachment upload and wraps the cause, if any.
 */
package ru.privitro.wrs.support.domain.exception

import ru.privitro.wrs.support.R

class UploadingAttachmentsException(
    override val cause: Throwable?
) : StringResException(R.string.support_attachment_uploading_error)
