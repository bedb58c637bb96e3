/*
 * Loads pages of SimpleOrder from OrdersRepository for the given sap and optional search query,
 * using item offsets as page keys. Each load posts Loading, then Success, SuccessEmpty or Error to
 * loadingPageState. After invalidation, the new source shares that LiveData with the old one. When
 * a load fails, the source stores an action that invalidates it, and retryFailed runs that action
 * at most once.
 */
package ru.privitro.wrs.onlineorders.domain.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import kotlin.coroutines.cancellation.CancellationException
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.onlineorders.common.PagingState
import ru.privitro.wrs.onlineorders.data.repository.OrdersRepository
import ru.privitro.wrs.onlineorders.domain.model.SimpleOrder

/**
 * A source made after invalidation goes on posting to the previous one's state.
 */
class SimpleOrdersDataSource(
    private val repository: OrdersRepository,
    private val sap: String,
    private val searchQuery: String? = null,  // Параметр для поиска
    previous: SimpleOrdersDataSource? = null
): PagingSource<Int, SimpleOrder>() {
    companion object {
        const val PAGE_SIZE = 20
    }

    private var retry: (suspend () -> Any)? = null

    /**
     * Reusing the previous source's LiveData lets observers keep one subscription after the pager
     * swaps in a new source.
     */
    val loadingPageState: MutableLiveData<PagingState> = previous?.loadingPageState ?: MutableLiveData<PagingState>()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimpleOrder> {
        return try {
            loadingPageState.postValue(PagingState.Loading)

            // The key is an item offset, and the first load has no key, so it starts at 0.
            val start = params.key ?: 0

            val result = repository.getSimpleOrders(
                sap,
                start,
                params.loadSize,
                searchQuery  // Передаем searchQuery в репозиторий
            )

            when {
                // SuccessEmpty is posted only when the very first page is empty; an empty later
                // page just marks the end of the list.
                result.isEmpty() && start == 0 -> loadingPageState.postValue(PagingState.SuccessEmpty)
                else -> loadingPageState.postValue(PagingState.Success)
            }

            // For example, start 40 with loadSize 20 gives prevKey 20 and nextKey 60, and an empty
            // result sets nextKey to null, which ends paging.
            LoadResult.Page(
                data = result.map { SimpleOrder.mapFromRemote(it) },
                prevKey = if (start == 0) null else start - params.loadSize,
                nextKey = if (result.isEmpty()) null else start + params.loadSize
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it is not reported as an Error state or a
            // LoadResult.Error.
            throw e
        } catch (e: Exception) {
            // retryFailed invalidates this source, so the pager loads again from a new one.
            retry = { invalidate() }
            loadingPageState.postValue(PagingState.Error(e))
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: androidx.paging.PagingState<Int, SimpleOrder>): Int? {
        return PagingUtils.refreshKey(state, state.config.pageSize)
    }

    suspend fun retryFailed() {
        val failedLoad = retry
        // The action is cleared before it runs, so a second call with no new failure does nothing.
        retry = null
        failedLoad?.invoke()
    }
}
