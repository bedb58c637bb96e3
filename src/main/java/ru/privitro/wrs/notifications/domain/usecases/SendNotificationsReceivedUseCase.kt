/*
 * Contract for reporting stored notifications, yielding success or failure.
 */
package ru.privitro.wrs.notifications.domain.usecases

interface SendNotificationsReceivedUseCase {
    suspend fun execute(): Result<Unit>
}
