/*
 * Pages goods that match a search string from InventoryApi for Jetpack Paging. Keys are item
 * offsets, not page numbers: load divides the offset by loadSize to get a page index and moves
 * keys by loadSize. A network check runs before each request, and any failure other than
 * cancellation comes back as LoadResult.Error.
 */
package ru.privitro.wrs.inventory.domain.dataSourse

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.inventory.data.remote.InventoryApi
import ru.privitro.wrs.inventory.domain.model.Good
import ru.privitro.wrs.inventory.domain.model.getAsGood

class GoodDataSource(
    private val api: InventoryApi,
    private val search: String,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
) : PagingSource<Int, Good>() {
    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, Good> {
        return try {
            with(params) {
                // When offline, returns UnknownHostException without calling the API.
                if (checkNetworkAvailableUseCase.execute().not()) {
                    return LoadResult.Error(UnknownHostException())
                }

                val position = key ?: 0

                // Example: key 40 with loadSize 20 requests page 2 of size 20.
                val data = api.getGoods(
                    query = search,
                    page = position / loadSize,
                    size = loadSize,
                )

                val goods = data.map { it.getAsGood() }

                // Only an empty response ends paging; a short but non-empty page still gets a next
                // key.
                val nextKey = if (data.isEmpty()) null else position + loadSize
                val prevKey = if (position == 0) null else position - loadSize

                LoadResult.Page(
                    data = goods,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
        } catch (exception: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a load error.
            throw exception
        } catch (exception: Exception) {
            // Any other failure, including a short localCode in getAsGood, becomes an Error result
            // instead of propagating.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Good>): Int? = PagingUtils.refreshKey(state)
}
