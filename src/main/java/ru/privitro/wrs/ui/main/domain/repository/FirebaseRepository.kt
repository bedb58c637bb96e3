/*
 * Declares the suspend operations for registering, replacing and deleting a messaging token by
 * installation token, and for storing when a notification was read.
 */
package ru.privitro.wrs.ui.main.domain.repository

interface FirebaseRepository {
    suspend fun registerMessagingToken(installationToken: String)

    suspend fun deleteMessagingToken(installationToken: String)

    suspend fun updateMessagingToken(
        oldInstallationToken: String,
        updatedInstallationToken: String,
    )

    suspend fun updateNotificationReadTime(
        notificationId: Long,
        time: String,
    )
}
