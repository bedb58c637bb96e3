/*
 * Checks a shared message and reports the outcome through callbacks; on failure the callback gets
 * an error text and a timestamp.
 */
package ru.privitro.wrs.notifications.domain.usecases

import ru.privitro.wrs.notifications.domain.model.SharedMessage

interface ValidateMessageUseCase {
    fun execute(
        sharedMessage: SharedMessage,
        onValidationPassed: () -> Unit,
        onValidationFailed: (String, timestamp: Long) -> Unit
    )
}
