/*
 * Turns a push payload map into a stored receipt record and into a log entry, and turns stored
 * receipts into the DTO sent to the server.
 */
package ru.privitro.wrs.notifications.data.mappers

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.privitro.wrs.core.model.NotificationReceivedDBO
import ru.privitro.wrs.core.net.model.notification.NotificationReceivedDTO
import ru.privitro.wrs.notifications.domain.model.NotificationLog

fun NotificationReceivedDBO.toNotificationReceivedDTO(): NotificationReceivedDTO {
    return NotificationReceivedDTO(
        this.messageId,
        this.receivedAt
    )
}

fun Map<String, String>.toNotificationReceivedDBO(): NotificationReceivedDBO {
    // A missing or non-numeric messageId throws IllegalStateException: for example, "abc" gives
    // null from toLongOrNull, so error() is reached.
    val messageId = this["messageId"]?.toLongOrNull() ?: error("Error: server sent null messageId")
    // receivedAt is the device's own receive time as local wall-clock text with no offset, not the
    // server's send time.
    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).toString()
    return NotificationReceivedDBO(
        messageId = messageId,
        receivedAt = now
    )
}

fun Map<String, String>.toNotificationLogs(sentTime: Long): NotificationLog {
    // Unlike the receipt mapping, a bad or missing id is tolerated here and logged as -1.
    val id = this["messageId"]?.toLongOrNull() ?: -1L
    // sentTime is read as epoch milliseconds and rendered as an ISO-8601 UTC instant string.
    val time = Instant.Companion.fromEpochMilliseconds(sentTime).toString()
    return NotificationLog(
        id,
        null,
        pushType = this["type"],
        title = this["title"],
        body = this["body"],
        sentAt = time
    )
}
