/*
 * Loads pages of goods that match a fixed search query from the REST API for Paging 3, keyed by
 * item offset rather than by page number. Each load posts LOADING and then SUCCESS or ERROR to a
 * loading-state LiveData. It also posts the header total, or the error, to a count LiveData. A
 * failure stores a closure that invalidates the source, and retryLoading runs it once so the pager
 * rebuilds the source and loads again.
 */
package ru.privitro.wrs.writingoffgoods.repository.dataSource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.writingoffgoods.data.IRestApi
import ru.privitro.wrs.writingoffgoods.domain.model.remote.GoodsItemResponse

/**
 * A source made after invalidation goes on posting to the previous one's state and count.
 */
internal class GoodsDataSource(
    private val api: IRestApi,
    private val query: String,
    previous: GoodsDataSource? = null
) : PagingSource<Int, GoodsItemResponse>() {

    /**
     * Set only by a failure, and cleared on success or when retryLoading takes it.
     */
    private var retryAction: (suspend () -> Unit)? = null

    private val loadingState: MutableLiveData<NetworkState> = previous?.loadingState ?: MutableLiveData<NetworkState>()
    val loadingStateLiveData: LiveData<NetworkState> = loadingState

    private val totalCount: MutableLiveData<Result<Int>> = previous?.totalCount ?: MutableLiveData<Result<Int>>()
    val totalCountLiveData: LiveData<Result<Int>> = totalCount

    override suspend fun load(
        params: LoadParams<Int>): LoadResult<Int, GoodsItemResponse> {
        return try {

            // The key is an item offset, and a null key on the first load starts at zero.
            val position = params.key ?: 0

            loadingState.postValue(NetworkState.LOADING)

            // Offsets map to page numbers by integer division, so key 40 with loadSize 20 requests
            // page 2.
            val response = api.searchGoods(
                search = query,
                page = position / params.loadSize,
                pageSize = params.loadSize,
            )

            if (response.isSuccessful) {
                val data = response.body() ?: listOf()

                // A missing header counts as zero, while a non-numeric one throws from toInt and
                // reaches the generic catch as an error.
                val totalCount = response.headers()[HEADER_X_TOTAL_COUNT]?.toInt() ?: 0

                this.totalCount.postValue(Result.Success(totalCount))
                loadingState.postValue(NetworkState.SUCCESS)
                retryAction = null
                // For offset 40 and loadSize 20 the keys are 20 and 60, and an empty page ends
                // forward paging.
                LoadResult.Page(
                    data = data,
                    prevKey = if (position == 0) null else position - params.loadSize,
                    nextKey = if (data.isEmpty()) null else position + params.loadSize,
                )
            } else {
                val exception = HttpException(response)
                handleFailure(exception) { invalidate() }
                LoadResult.Error(exception)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as a load error.
            throw e
        } catch (e: Exception) {
            // Network and parsing failures land here; the retry closure invalidates this source, so
            // the pager loads again from a new one.
            handleFailure(e) { invalidate() }
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, GoodsItemResponse>): Int? {
        return PagingUtils.refreshKey(state, state.config.pageSize)
    }

    private fun handleFailure(e: Throwable, retryAction: suspend () -> Unit) {
        totalCount.postValue(Result.Error(e))
        loadingState.postValue(NetworkState.ERROR(e))
        this.retryAction = retryAction
    }

    /**
     * The closure is cleared before it runs, so a later call does nothing until another failure
     * stores a new one.
     */
    suspend fun retryLoading() {
        val action = retryAction
        retryAction = null
        action?.invoke()
    }

    companion object {
        private const val HEADER_X_TOTAL_COUNT = "x-total-count"
    }
}
