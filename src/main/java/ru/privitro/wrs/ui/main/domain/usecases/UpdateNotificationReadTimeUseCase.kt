/*
 * Marks a notification as read, given only its id.
 */
package ru.privitro.wrs.ui.main.domain.usecases

interface UpdateNotificationReadTimeUseCase {
    suspend fun execute(notificationId: Long)
}
