/*
 * Contract for storing an accepted notification's data and sent time.
 */
package ru.privitro.wrs.notifications.domain.usecases

interface SaveMessageUseCase {
    suspend fun execute(data: Map<String, String>, sentTime: Long)
}
