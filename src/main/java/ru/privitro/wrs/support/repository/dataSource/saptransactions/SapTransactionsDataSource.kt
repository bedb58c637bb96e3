/*
 * Pages SAP transaction strings for the Paging library by passing the query, the page index and
 * the load size straight to the API.
 */
package ru.privitro.wrs.support.repository.dataSource.saptransactions

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.support.data.IRestApi

class SapTransactionsDataSource(private val queryString: String, private val api: IRestApi) :
    PagingSource<Int, String>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> {
        return try {
            val page = params.key ?: 0
            val data = api.getSapTransaction(queryString, page, params.loadSize)

            LoadResult.Page(
                data = data,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = if (data.isNotEmpty() && data.size >= params.loadSize) page + 1 else null
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, String>): Int? {
        return PagingUtils.refreshKey(state)
    }
}
