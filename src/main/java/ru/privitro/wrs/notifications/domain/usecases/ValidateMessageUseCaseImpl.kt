/*
 * Decides whether an incoming push belongs to the current authorized user. Both ids are parsed
 * from the data map and compared with the stored settings. Exactly one callback fires per call. A
 * failure passes along the message's sentTime so the error can be saved with it.
 */
package ru.privitro.wrs.notifications.domain.usecases

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.notifications.domain.model.SharedMessage

class ValidateMessageUseCaseImpl(
    private val appSettings: AppSettings
) : ValidateMessageUseCase {
    override fun execute(
        sharedMessage: SharedMessage,
        onValidationPassed: () -> Unit,
        onValidationFailed: (String, Long) -> Unit
    ) {
        // A missing key and non-numeric text such as "12a" both give null here, so both fail the
        // same way.
        val incomingMessageUserId = sharedMessage.data["userId"]?.toLongOrNull()
        val incomingMessageId = sharedMessage.data["messageId"]?.toLongOrNull()

        // Converted to Long so it compares with the parsed id. The id checks come before
        // authorization, so a mismatch is reported even when the user is not authorized.
        val localUserId = appSettings.getUserId().toLong()
        val timestamp = sharedMessage.sentTime

        when {
            incomingMessageUserId == null -> {
                onValidationFailed("Error: user id from server is null", timestamp)
            }

            localUserId != incomingMessageUserId -> {
                onValidationFailed(
                    "Error: user id from server: " +
                            "$incomingMessageUserId, but local userId: $localUserId",
                    timestamp
                )
            }

            !appSettings.isAuthorized -> {
                onValidationFailed(
                    "Error: user id from server: " +
                            "$incomingMessageUserId, but local user is not authorized",
                    timestamp
                )
            }

            incomingMessageId == null -> {
                onValidationFailed(
                    "Error: user id from server: " +
                            "$incomingMessageUserId, but messageId is null",
                    timestamp
                )
            }

            else -> {
                onValidationPassed()
            }
        }
    }
}
