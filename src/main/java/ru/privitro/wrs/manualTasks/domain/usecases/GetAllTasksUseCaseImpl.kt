/*
 * Wraps AllTasksDataSource in a Paging 3 Pager and exposes the resulting flow of task-card pages.
 * Each call captures one filter, so a changed filter needs a new execute call and a new flow.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterTasks
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI
import ru.privitro.wrs.manualTasks.tasks.paging.AllTasksDataSource

class GetAllTasksUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository,
): GetAllTasksUseCase {

    /**
     * pagingSourceFactory creates a fresh AllTasksDataSource whenever Paging asks for one, such as
     * after an invalidation. Every such source reuses the same repository and the same captured
     * filter.
     */
    override fun execute(filter: FilterTasks): Flow<PagingData<TaskCardUI>> =
        Pager(
            config = PagingConfig(
                pageSize = TASKS_PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = TASKS_PAGE_SIZE
            ),
            initialKey = null,
            pagingSourceFactory = { AllTasksDataSource(manualTasksRepository, filter) }
        ).flow

    companion object {
        /**
         * initialLoadSize is set to this value as well, so the first load fetches 10 items instead
         * of Paging's default of three pages.
         */
        const val TASKS_PAGE_SIZE = 10
    }
}
