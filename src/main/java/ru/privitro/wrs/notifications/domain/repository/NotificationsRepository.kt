/*
 * Storage contract for received notifications, saving successful or failed receipts and later
 * reporting them with a Result.
 */
package ru.privitro.wrs.notifications.domain.repository

interface NotificationsRepository {
    suspend fun saveNotificationsReceived(data: Map<String, String>, sentTime: Long)

    suspend fun saveNotificationsReceivedWithError(errorMessage: String, sentTime: Long)

    suspend fun sendNotificationsReceived(): Result<Unit>
}
