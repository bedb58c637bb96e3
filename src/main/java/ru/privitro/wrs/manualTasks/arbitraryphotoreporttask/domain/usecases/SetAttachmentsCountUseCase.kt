/*
 * Contract for storing an attachment count against an id.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases

interface SetAttachmentsCountUseCase {
    suspend fun execute(id: Long, count: Int): Unit
}
