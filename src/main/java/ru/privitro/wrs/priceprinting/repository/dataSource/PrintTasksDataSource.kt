package ru.privitro.wrs.priceprinting.repository.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException

import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.priceprinting.data.IRestApi
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintTaskResponse

/**
 * A source made after invalidation goes on posting to the previous one's state.
 */
class PrintTasksDataSource(private val api: IRestApi,
                           private val sap: String,
                           previous: PrintTasksDataSource? = null)
    : PagingSource<Int, PrintTaskResponse>() {

    private var retryAction: (suspend () -> Unit)? = null
    val loadingState: MutableLiveData<NetworkState> = previous?.loadingState ?: MutableLiveData<NetworkState>()

    /**
     * Keys are item offsets, not page numbers. The API takes a page index, so offset 40 with
     * loadSize 20 requests page 2. A null key starts at offset 0.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PrintTaskResponse> {
        val position = params.key ?: 0
        return try {
            val result = api.getPrintTaskList(sap, position / params.loadSize,
                params.loadSize, "createDate,desc")
            loadingState.postValue(NetworkState.SUCCESS)
            retryAction = null
            LoadResult.Page(
                data = result,
                prevKey = if (position == 0) {
                    null
                } else {
                    position - params.loadSize
                },
                nextKey = if (result.isEmpty()) {
                    null
                } else {
                    position + params.loadSize
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadingState.postValue(NetworkState.ERROR(e))
            // retryLoading invalidates this source, so the pager loads again from a new one and
            // shows what it gets.
            retryAction = {
                invalidate()
            }
            LoadResult.Error(e)
        }
    }

    suspend fun retryLoading() {
        // Cleared before invoking, so one failure is retried at most once. A retry that fails
        // again sets a new action inside the new source's load.
        val prevRetryAction = retryAction
        retryAction = null
        prevRetryAction?.invoke()
    }

    override fun getRefreshKey(state: PagingState<Int, PrintTaskResponse>): Int? {
        return PagingUtils.refreshKey(state, state.config.pageSize)
    }
}
