/*
 * Loads goods from the REST API one page at a time for a paging list, converting each GoodResponse
 * with getAsGood. Each load posts LOADING and then either SUCCESS or ERROR to a shared LiveData,
 * and posts the total count from a response header. Every failure stores an invalidate action that
 * retryFailed runs once, so the pager rebuilds from a new source.
 */
package ru.privitro.wrs.recountgoods.domain.dataSource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException
import retrofit2.Response

import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.recountgoods.data.remote.IRestApi
import ru.privitro.wrs.recountgoods.data.remote.model.GoodResponse
import ru.privitro.wrs.recountgoods.domain.model.Good
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.recountgoods.domain.model.getAsGood

/**
 * Pages goods matching search, with item offsets as keys rather than page numbers. A source made
 * after invalidation goes on posting to the previous one's state and count.
 */
class GoodDataSource(
    private val api: IRestApi,
    private val search: String,
    previous: GoodDataSource? = null,
) : PagingSource<Int, Good>() {

    companion object {
        private const val HEADER_X_TOTAL_COUNT = "x-total-count"
        public const val DEFAULT_PAGE_SIZE = 20
    }

    /**
     * Set on each failure to invalidate this source, so the pager loads again from a new one,
     * and cleared after a success.
     */
    private var retry: (suspend () -> Unit)? = null

    private val _loadingPageState: MutableLiveData<NetworkState> = previous?._loadingPageState ?: MutableLiveData<NetworkState>()
    val loadingPageState: LiveData<NetworkState> = _loadingPageState

    private val _totalCount: MutableLiveData<Int> = previous?._totalCount ?: MutableLiveData<Int>()
    val totalCount: LiveData<Int> = _totalCount


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Good> {
        // The paging key is an item offset; the API takes a page number
        val currentOffset = params.key ?: 0
        val response: Response<List<GoodResponse>> = try {
            _loadingPageState.postValue(NetworkState.LOADING)
            // Offset 40 with loadSize 20 requests page 2 of size 20.
            api.getGoods(search, currentOffset / params.loadSize, params.loadSize)
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so a cancelled load is not posted as ERROR or returned as
            // LoadResult.Error.
            throw exception
        } catch (exception: Exception) {

            handleFailure(exception) {
                invalidate()
            }

            return LoadResult.Error(exception)
        }

        return try {
            if (response.isSuccessful) {
                // A null body counts as an empty page, which sets nextKey to null and ends paging.
                val data = response.body() ?: emptyList()

                // A missing header posts 0; a non-numeric one throws, and the outer catch reports
                // it as a failed load.
                _totalCount.postValue(
                    response.headers()[HEADER_X_TOTAL_COUNT]?.toInt() ?: 0
                )

                _loadingPageState.postValue(NetworkState.SUCCESS)
                // A success drops any pending retry, so a later retryFailed does nothing.
                retry = null


                val items = ArrayList<Good>()

                for (i in data) {
                    items.add(i.getAsGood())
                }

                // Offset 20 with loadSize 20 gives prevKey 0; offset 0 has no earlier page.
                val prevKey = if (currentOffset == 0) null else currentOffset - params.loadSize
                // Paging stops only when a page comes back empty, not when it is shorter than
                // loadSize.
                val nextKey = if (data.isEmpty()) null else currentOffset + params.loadSize

                LoadResult.Page(items, prevKey, nextKey)
            } else {

                // A non-2xx status is wrapped in HttpException so it reaches the same ERROR path
                // as a network failure.
                val error = HttpException(response)

                handleFailure(error) {
                    invalidate()
                }

                LoadResult.Error(error)
            }
        } catch (exception: Exception) {

            handleFailure(exception) {
                invalidate()
            }
            LoadResult.Error(exception)
        }
    }

    /**
     * Only the latest failure's action is kept; it replaces any earlier one.
     */
    private fun handleFailure(error: Throwable, retry: (suspend () -> Unit)?) {
        _loadingPageState.postValue(NetworkState.ERROR(error))
        this.retry = retry
    }

    /**
     * Clearing before invoking means repeated calls trigger at most one invalidation per failure.
     */
    suspend fun retryFailed() {
        val prevRetry = this.retry
        this.retry = null
        prevRetry?.invoke()
    }

    override fun getRefreshKey(state: PagingState<Int, Good>): Int? {
        return PagingUtils.refreshKey(state, state.config.pageSize)
    }
}
