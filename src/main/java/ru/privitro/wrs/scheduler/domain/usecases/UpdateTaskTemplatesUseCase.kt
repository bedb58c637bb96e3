/*
 * Contract for refreshing task templates, reporting only success or failure through a Result.
 */
package ru.privitro.wrs.scheduler.domain.usecases

interface UpdateTaskTemplatesUseCase {
    suspend fun execute(): Result<Unit>
}
