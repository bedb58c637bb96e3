/*
 * Signals a failed file download and carries the cause, if any.
 */
package ru.privitro.wrs.support.domain.exception

import ru.privitro.wrs.support.R

class DownloadFileException(
    override val cause: Throwable?
) : StringResException(R.string.support_file_loading_error)
