/*
 * Suspending entry points that pass on an incoming message, or an error with its send time.
 */
package ru.privitro.wrs.notifications.adapters

import ru.privitro.wrs.notifications.domain.model.SharedMessage

interface MessageGateway {
    suspend fun handleMessage(message: SharedMessage)
    suspend fun handleError(
        error: String,
        sentTime: Long
    )
}
