/*
 * Records a rejected notification by passing the error text and sent time straight to the
 * repository, with no extra checks.
 */
package ru.privitro.wrs.notifications.domain.usecases

import ru.privitro.wrs.notifications.domain.repository.NotificationsRepository

class SaveErrorUseCaseImpl(
    private val notificationsRepository: NotificationsRepository
) : SaveErrorUseCase {
    override suspend fun execute(errorMessage: String, sentTime: Long) {
        notificationsRepository.saveNotificationsReceivedWithError(errorMessage, sentTime)
    }
}
