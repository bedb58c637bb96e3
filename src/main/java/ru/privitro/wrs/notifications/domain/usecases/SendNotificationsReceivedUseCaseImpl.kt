/*
 * Reports stored notifications by delegating to the repository and returning its Result unchanged,
 * so any failure reaches the caller.
 */
package ru.privitro.wrs.notifications.domain.usecases

import ru.privitro.wrs.notifications.domain.repository.NotificationsRepository

class SendNotificationsReceivedUseCaseImpl(
    private val notificationsRepository: NotificationsRepository
) : SendNotificationsReceivedUseCase {
    override suspend fun execute(): Result<Unit> {
        return notificationsRepository.sendNotificationsReceived()
    }
}
