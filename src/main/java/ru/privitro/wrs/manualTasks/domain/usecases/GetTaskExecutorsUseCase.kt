/*
 * Contract for a paged Flow of executor info for a task, built from a name, task id, optional
 * search and parent id.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.data.ExecutorTaskInfoForAuthor

interface GetTaskExecutorsUseCase {
    fun execute(
        name: String,
        task_id: Long,
        search: String? = null,
        parentId: Long,
    ): Flow<PagingData<ExecutorTaskInfoForAuthor>>
}
