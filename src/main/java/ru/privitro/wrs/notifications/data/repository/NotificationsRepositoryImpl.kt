/*
 * Keeps a local queue of push receipts. Each incoming payload is logged and then inserted through
 * the DAO. sendNotificationsReceived later uploads every queued receipt in one request and deletes
 * those rows after a successful response. Errors reported for a message are only logged and never
 * queued. Exceptions are logged and recorded instead of thrown, and only the upload hands them
 * back as a failed Result.
 */
package ru.privitro.wrs.notifications.data.repository

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.data.dao.NotificationsReceivedDao
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.notifications.data.api.FirebaseApi
import ru.privitro.wrs.notifications.data.mappers.toNotificationLogs
import ru.privitro.wrs.notifications.data.mappers.toNotificationReceivedDBO
import ru.privitro.wrs.notifications.data.mappers.toNotificationReceivedDTO
import ru.privitro.wrs.notifications.domain.repository.NotificationsRepository

class NotificationsRepositoryImpl(
    private val notificationsReceivedDao: NotificationsReceivedDao,
    private val firebaseApi: FirebaseApi,
) : NotificationsRepository {

    override suspend fun sendNotificationsReceived(): Result<Unit> {
        return try {
            val notifications = notificationsReceivedDao.getNotificationsReceived()
            // An empty queue makes no network call and still counts as success.
            if (notifications.isNotEmpty()) {
                val request = notifications.map { it.toNotificationReceivedDTO() }
                val result = firebaseApi.sendNotificationsReceived(request)
                // On a non-2xx response the rows stay in the table and are sent again on the next
                // call, yet success is still returned.
                if (result.isSuccessful) {
                    val messageIds = notifications.map { it.id }
                    notificationsReceivedDao.deleteNotificationReceived(messageIds)
                }
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            LoggingManager.log("NOTIFICATION_LOG ${e.stackTraceToString()}", true)
            recordException(e)
            Result.failure(e)
        }
    }

    override suspend fun saveNotificationsReceived(
        dto: Map<String, String>,
        sentTime: Long
    ) {
        try {
            // The log entry is built first, so the payload is logged even when the receipt mapping
            // below throws on a bad messageId.
            val notificationLog = dto.toNotificationLogs(sentTime)
            LoggingManager.log("NOTIFICATION_LOG $notificationLog")
            // A missing or non-numeric messageId throws here and is caught below, so no row is
            // inserted for that payload.
            val notificationsDbo = dto.toNotificationReceivedDBO()
            notificationsReceivedDao.insert(notificationsDbo)
        } catch (e: Throwable) {
            LoggingManager.log("NOTIFICATION_LOG ${e.stackTraceToString()}", true)
            recordException(e)
        }
    }

    override suspend fun saveNotificationsReceivedWithError(error: String, sentTime: Long) {
        try {
            // sentTime is epoch milliseconds, logged as an ISO instant beside the error text.
            val time = Instant.Companion.fromEpochMilliseconds(sentTime).toString()
            LoggingManager.log("NOTIFICATION_LOG error: $error, was sent at:$time", true)
        } catch (e: Throwable) {
            recordException(e)
        }
    }

}
