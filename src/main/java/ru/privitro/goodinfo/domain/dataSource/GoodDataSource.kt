/*
 * Loads goods matching a search string from the REST API, page by page, for the Paging library,
 * and maps each response item to a domain GoodItem. Alongside each page it posts a loading,
 * success or error state and the server's total count to LiveData the UI can watch. A failed load
 * stores a retry action that invalidates the source, and retryFailed runs it once.
 */
package ru.privitro.goodinfo.domain.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException
import ru.privitro.goodinfo.data.IRestApi
import ru.privitro.goodinfo.domain.mappers.GoodItemMapper
import ru.privitro.goodinfo.domain.models.GoodItem
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.wrs.core.util.PagingUtils

/**
 * Keys are item offsets; the API gets offset / loadSize as the page index, e.g. key 40 with
 * loadSize 20 requests page 2. A source made after invalidation goes on posting to the previous
 * one's count and state.
 */
class GoodDataSource(private val api: IRestApi, private val search: String, previous: GoodDataSource? = null) :
    PagingSource<Int, GoodItem>() {
    companion object {
        private const val HEADER_X_TOTAL_COUNT = "x-total-count"
    }

    /**
     * Set on every failed load and cleared on success, so a retry is only pending after the latest
     * load failed.
     */
    private var retry: (suspend () -> Unit)? = null
    val totalCount: MutableLiveData<Int> = previous?.totalCount ?: MutableLiveData<Int>()
    val loadingPageState: MutableLiveData<Result<GoodItem>> = previous?.loadingPageState ?: MutableLiveData<Result<GoodItem>>()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GoodItem> {
        try {
            loadingPageState.postValue(Result.Loading)

            val position = params.key ?: 0
            val response = api.searchGoods(search, position / params.loadSize, params.loadSize)
            if (response.isSuccessful) {
                // A null or empty body becomes an empty page, which then sets nextKey to null and
                // ends forward paging.
                val goodItemList = response.body()?.takeIf { it.isNotEmpty() } ?: emptyList()

                loadingPageState.postValue(Result.Success())

                val countString = response.headers()[HEADER_X_TOTAL_COUNT]
                // A missing header gives 0; a header that is not a number makes toInt throw, and
                // the generic catch below turns that into an error result.
                totalCount.postValue(if (countString != null) countString.toInt() else 0)

                retry = null
                // Example with loadSize 20: position 40 gives prevKey 20 and nextKey 60, while
                // position 0 has no previous page.
                return LoadResult.Page(
                    data = goodItemList.map { GoodItemMapper.mapTo(it) },
                    prevKey = if (position == 0) null else position - params.loadSize,
                    nextKey = if (goodItemList.isEmpty()) null else position + params.loadSize
                )
            } else {
                retry = { invalidate() }
                loadingPageState.postValue(Result.Error(HttpException(response)))
                return LoadResult.Error(HttpException(response))
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine is not posted as an error and
            // leaves no retry behind.
            throw ex
        } catch (ex: Exception) {
            retry = { invalidate() }
            loadingPageState.postValue(Result.Error(ex))
            return LoadResult.Error(ex)
        }
    }

    suspend fun retryFailed() {
        // The action is cleared before it runs, so repeated calls do nothing until another load
        // fails.
        val prevRetry = retry
        retry = null
        prevRetry?.invoke()
    }

    override fun getRefreshKey(state: PagingState<Int, GoodItem>): Int? =
        PagingUtils.refreshKey(state, state.config.pageSize)
}
