/*
 * Suspending data source for scheduler day events and task templates, where each call returns a
 * Result.
 */
package ru.privitro.wrs.scheduler.domain.repository

import ru.privitro.wrs.scheduler.domain.model.DayEvent

interface SchedulerRepository {
    suspend fun getChecklistEvents(): Result<List<DayEvent>>
    suspend fun getTaskEvents(): Result<List<DayEvent>>
    suspend fun updateTaskTemplates(): Result<Unit>
}
