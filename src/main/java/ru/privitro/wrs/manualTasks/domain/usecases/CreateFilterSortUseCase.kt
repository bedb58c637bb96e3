/*
 * Contract for building the sort options shown for a given sortId.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterSort

interface CreateFilterSortUseCase {
    suspend fun execute(sortId: Long): List<FilterSort>
}
