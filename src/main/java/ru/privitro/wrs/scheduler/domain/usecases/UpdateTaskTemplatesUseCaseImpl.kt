/*
 * Triggers a task template refresh through SchedulerRepository and returns its Result unchanged,
 * with no retries or mapping.
 */
package ru.privitro.wrs.scheduler.domain.usecases

import ru.privitro.wrs.scheduler.domain.repository.SchedulerRepository

class UpdateTaskTemplatesUseCaseImpl(
    private val schedulerRepository: SchedulerRepository
) : UpdateTaskTemplatesUseCase {
    override suspend fun execute(): Result<Unit> =
        schedulerRepository.updateTaskTemplates()
}
