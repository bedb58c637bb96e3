/*
 * Contract for loading task day events as a suspending call returning a Result.
 */
package ru.privitro.wrs.scheduler.domain.usecases

import ru.privitro.wrs.scheduler.domain.model.DayEvent

interface GetTaskDayEventsUseCase {
    suspend fun execute(): Result<List<DayEvent>>
}
