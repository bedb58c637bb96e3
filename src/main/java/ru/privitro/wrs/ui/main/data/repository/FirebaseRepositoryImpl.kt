/*
 * Reports messaging-token registration, replacement and deletion to the server through FirebaseApi
 * and mirrors successful results into AppSettings. Every method catches any Throwable and passes
 * it to recordException, so callers never see a failure and get no success signal. Only register
 * and update change settings, and only after a successful response. Reading a notification is
 * logged and never sent to the server.
 */
package ru.privitro.wrs.ui.main.data.repository

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.core.util.toErrorMessage
import ru.privitro.wrs.data.rest.request.FirebaseTokenRequestDTO
import ru.privitro.wrs.notifications.data.api.FirebaseApi
import ru.privitro.wrs.ui.main.domain.repository.FirebaseRepository

class FirebaseRepositoryImpl(
    private val firebaseApi: FirebaseApi,
    private val appSettings: AppSettings
) : FirebaseRepository {
    override suspend fun updateNotificationReadTime(messageId: Long, readTime: String) {

        try {
            LoggingManager.log("NOTIFICATION_LOG message with id $messageId, has been read at: $readTime")
        } catch (e: Throwable) {
            recordException(e)
        }
    }

    override suspend fun registerMessagingToken(token: String) {
        try {
            // Device fields are concatenated with no separator, for example "Xiaomi" + "lavender"
            // + "Redmi Note 7".
            val deviceInfo = android.os.Build.MANUFACTURER +
                android.os.Build.PRODUCT +
                android.os.Build.MODEL

            val firebaseRequest = FirebaseTokenRequestDTO(
                newToken = token,
                deviceInfo = deviceInfo
            )

            val response = firebaseApi.registerFirebaseToken(firebaseRequest)
            // Unlike update and delete, an unsuccessful response here is dropped without being
            // recorded, leaving the registered flag as it was.
            if (response.isSuccessful) {
                appSettings.setTokenWasRegistered(true)
                appSettings.firebaseToken = token
            }
        } catch (e: Throwable) {
            recordException(e)
        }
    }

    override suspend fun updateMessagingToken(oldToken: String, newToken: String) {
        try {
            val deviceInfo = android.os.Build.MANUFACTURER +
                android.os.Build.PRODUCT +
                android.os.Build.MODEL
            val firebaseRequest = FirebaseTokenRequestDTO(
                newToken = newToken,
                oldToken = oldToken,
                deviceInfo = deviceInfo
            )
            val response = firebaseApi.firebaseTokenChanged(firebaseRequest)
            // Throwing sends the server error to the catch block below, so a failed update skips
            // the settings writes that follow.
            if (!response.isSuccessful) throw Exception(
                response.toErrorMessage(
                    "Unable to register token, server error code ${response.code()}"
                )
            )
            appSettings.firebaseToken = newToken
            appSettings.setTokenWasRegistered(true)
        } catch (e: Throwable) {
            recordException(e)
        }
    }

    override suspend fun deleteMessagingToken(token: String) {
        try {
            val deviceInfo = android.os.Build.MANUFACTURER +
                android.os.Build.PRODUCT +
                android.os.Build.MODEL

            val firebaseRequest = FirebaseTokenRequestDTO(
                oldToken = token,
                deviceInfo = deviceInfo
            )

            // Deletion sends only the old token and does not touch the stored token or the
            // registered flag.
            val response = firebaseApi.deleteFirebaseToken(firebaseRequest)
            if (!response.isSuccessful) {
                throw Exception(
                    response.toErrorMessage("Unable to delete token, server error code ${response.code()}")
                )
            }
        } catch (e: Throwable) {
            recordException(e)
        }
    }

}
