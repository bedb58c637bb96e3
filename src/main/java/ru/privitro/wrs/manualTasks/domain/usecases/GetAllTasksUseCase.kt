/*
 * Contract that turns a task filter into a paged stream of task cards for display.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterTasks
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI

interface GetAllTasksUseCase {
    fun execute(filter: FilterTasks): Flow<PagingData<TaskCardUI>>
}
