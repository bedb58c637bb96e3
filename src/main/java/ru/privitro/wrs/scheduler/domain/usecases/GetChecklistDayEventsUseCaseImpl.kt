/*
 * Delegates checklist event loading to the injected SchedulerRepository and returns its Result
 * unchanged.
 */
package ru.privitro.wrs.scheduler.domain.usecases

import ru.privitro.wrs.scheduler.domain.model.DayEvent
import ru.privitro.wrs.scheduler.domain.repository.SchedulerRepository

class GetChecklistDayEventsUseCaseImpl(
    private val schedulerRepository: SchedulerRepository
) : GetChecklistDayEventsUseCase {
    /**
     * No mapping or error handling is added here.
     */
    override suspend fun execute(): Result<List<DayEvent>> =
        schedulerRepository.getChecklistEvents()
}
