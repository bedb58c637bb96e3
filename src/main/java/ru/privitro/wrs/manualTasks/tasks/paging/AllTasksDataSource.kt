/*
 * Feeds the paging library with task cards. Each page is fetched from the repository using a
 * filter fixed for the life of this source, and every item is mapped through the list mapper.
 * Pages are numbered from 1, so a changed filter needs a new source instance.
 */
package ru.privitro.wrs.manualTasks.tasks.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import retrofit2.HttpException
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterTasks
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI
import ru.privitro.wrs.manualTasks.tasks.mappers.map

class AllTasksDataSource(
    private val manualTasksRepository: ManualTasksRepository,
    private val filterTasks: FilterTasks,
) : PagingSource<Int, TaskCardUI>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TaskCardUI> {
        return try {
            // The first load carries no key, so it starts at page 1.
            val currentLoadingPageKey = params.key ?: 1
            val response = manualTasksRepository.getAllTasks(
                pageSize = params.loadSize,
                pageNumber = currentLoadingPageKey,
                filters = filterTasks,
            )

            if (!response.isSuccessful) {
                // A non-successful HTTP response becomes an error result, not an empty page, so
                // the list can show a retry state.
                return LoadResult.Error(HttpException(response))
            }

            // A null body is treated as an empty page. Because zero items is less than loadSize,
            // this also ends paging.
            val responseData = response.body()?.map { it.map() } ?: emptyList()

            // Only a full page assumes more data: with loadSize 20, 20 items set nextKey to
            // currentLoadingPageKey + 1, and 19 items set it to null.
            LoadResult.Page(
                data = responseData,
                prevKey = if (currentLoadingPageKey == 1) null else currentLoadingPageKey - 1,
                nextKey = if (responseData.size >= params.loadSize) currentLoadingPageKey + 1 else null
            )

        } catch (e: Exception) {
            // Any thrown exception is returned as an error result, including a mapper's
            // IllegalStateException for an unknown status.
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TaskCardUI>): Int? {
        return PagingUtils.refreshKey(state)
    }
}
