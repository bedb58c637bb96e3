/*
 * Contract for refreshing stored meter readings of one task response.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

interface MetersSaveUseCase {
    suspend fun execute(responseId: Long, taskId: Long)
}
