/*
 * Signals a failed comment send, and the cause may be omitted.
 */
package ru.privitro.wrs.support.domain.exception

import ru.privitro.wrs.support.R

class CreateCommentException(
    override val cause: Throwable? = null
) : StringResException(R.string.support_send_comment_error)
