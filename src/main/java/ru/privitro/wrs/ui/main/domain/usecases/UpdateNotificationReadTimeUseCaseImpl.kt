/*
 * Records when a notification was read: it reads the device clock in the system's default time
 * zone and passes the local date-time, as text, to FirebaseRepository.updateNotificationReadTime.
 */
package ru.privitro.wrs.ui.main.domain.usecases

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.privitro.wrs.ui.main.domain.repository.FirebaseRepository

class UpdateNotificationReadTimeUseCaseImpl(
    private val firebaseRepository: FirebaseRepository,
) : UpdateNotificationReadTimeUseCase {
    override suspend fun execute(notificationId: Long) {
        val localDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        firebaseRepository.updateNotificationReadTime(
            notificationId = notificationId,
            time = localDate.toString(),
        )
    }
}
