/*
 * Contract for recording a notification that was rejected.
 */
package ru.privitro.wrs.notifications.domain.usecases

interface SaveErrorUseCase {
    suspend fun execute(errorMessage: String, sentTime: Long)
}
