package ru.privitro.wrs.core.util

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.liveData

private const val PAGE_COUNT_CASH_MAX_SIZE = 10

@StabilityInferred(parameters = 1)
object PagingUtils {
    /**
     * Ceiling division, for example 25 items with page size 10 gives 3 pages. pageSize must not be
     * zero.
     */
    private fun calculatePageCount(itemCount: Int, pageSize: Int): Int =
        (itemCount + pageSize - 1) / pageSize

    /**
     * Pages are zero-based. With 25 items and page size 10, page 1 gives 2 and page 2 gives null.
     * Zero items always give null.
     */
    fun nextPage(page: Int, itemCount: Int, pageSize: Int): Int? =
        if (page < calculatePageCount(itemCount, pageSize) - 1) page + 1 else null

    fun prevPage(page: Int): Int? =
        if (page == 0) null else page - 1

    /**
     * Guess where to resume the data loading operation from after invalidation.
     *
     * @param step how far apart the keys of neighbouring pages are: 1 for page numbers, the page
     * size for item offsets.
     * @return key to be used as [PagingSource.LoadParams.key] for the refresh operation.
     */
    fun refreshKey(state: PagingState<Int, *>, step: Int = 1): Int? = state.anchorPosition?.let { anchorPosition ->
        state.closestPageToPosition(anchorPosition)?.prevKey?.plus(step)
            ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(step)
    }

    /**
     * The factory is called for the first load and again after each invalidation, and must return
     * a new source each time.
     */
    fun <K : Any, V : Any> createPagedList(pageSize: Int, dataSourceFactory: () -> PagingSource<K, V>): LiveData<PagingData<V>> {
        // maxSize keeps at most 10 pages in memory, for example 200 items when pageSize is 20.
        val config = PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = false,
            initialLoadSize = pageSize,
            maxSize = pageSize * PAGE_COUNT_CASH_MAX_SIZE
        )
        return Pager(
            config = config,
            pagingSourceFactory = dataSourceFactory
        ).liveData
    }

}
