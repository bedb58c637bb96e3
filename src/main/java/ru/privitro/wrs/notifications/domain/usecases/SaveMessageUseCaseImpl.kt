/*
 * Stores an accepted notification by forwarding its data map and sent time unchanged to the
 * repository's saveNotificationsReceived.
 */
package ru.privitro.wrs.notifications.domain.usecases

import ru.privitro.wrs.notifications.domain.repository.NotificationsRepository

class SaveMessageUseCaseImpl(
    private val notificationsRepository: NotificationsRepository
) : SaveMessageUseCase {
    override suspend fun execute(data: Map<String, String>, sentTime: Long) {
        notificationsRepository.saveNotificationsReceived(data, sentTime)
    }
}
