/*
 * Signals a failed request creation and wraps its nullable cause.
 */
package ru.privitro.wrs.support.domain.exception

import ru.privitro.wrs.support.R

class CreateRequestException(
    override val cause: Throwable?
) : StringResException(R.string.support_create_request_exception)
