/*
 * Builds a Paging 3 Flow of executors for a task, backed by TaskExecutorsDataSource. The use case
 * remembers the last data source its factory created, so each new call can invalidate it before
 * starting over with new parameters.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.data.ExecutorTaskInfoForAuthor
import ru.privitro.wrs.manualTasks.tasks.paging.TaskExecutorsDataSource

class GetTaskExecutorsUseCaseImpl : GetTaskExecutorsUseCase {

    /**
     * Set inside the pager's factory each time a source is created, so it holds the latest one.
     */
    private var executorsDataSource: TaskExecutorsDataSource? = null

    override fun execute(
        name: String,
        task_id: Long,
        search: String?,
        parentId: Long,
    ): Flow<PagingData<ExecutorTaskInfoForAuthor>> {
        // Invalidates the source left by a previous call. On the first call this is null and
        // skipped.
        executorsDataSource?.invalidate()
        return Pager(
            config = PagingConfig(
                pageSize = TASKS_EXECUTORS_PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = TASKS_EXECUTORS_PAGE_SIZE
            ),
            pagingSourceFactory = {
                TaskExecutorsDataSource(
                    name,
                    task_id,
                    search,
                    parentId
                )
                    .also { dataSource ->
                        this.executorsDataSource = dataSource
                    }
            }
        ).flow
    }

    companion object {
        /**
         * Used for both page size and initial load size, so the first load fetches 10 items, not
         * the library's default of three pages.
         */
        const val TASKS_EXECUTORS_PAGE_SIZE = 10
    }
}
