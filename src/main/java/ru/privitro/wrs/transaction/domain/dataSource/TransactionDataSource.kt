/*
 * Loads transaction pages for the Paging library by calling apiRequest with a page size and an
 * item offset. Each response item is mapped to a domain Transaction. Page keys are zero-based page
 * indexes.
 */
package ru.privitro.wrs.transaction.domain.dataSource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import retrofit2.HttpException
import retrofit2.Response

import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.transaction.data.remote.model.TransactionResponse
import ru.privitro.wrs.transaction.domain.mapper.TransactionMapper
import ru.privitro.wrs.transaction.domain.model.Transaction

class TransactionDataSource(
    private val apiRequest: suspend (Int, Int) -> Response<List<TransactionResponse>>
) : PagingSource<Int, Transaction>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transaction> {
        return try {
            val position = params.key ?: 0
            // The offset counts items, not pages: with loadSize 20 and key 3, the request asks for
            // 20 items starting at item 60.
            val offset = params.loadSize * position
            val response = apiRequest.invoke(params.loadSize, offset)
            if (response.isSuccessful) {
                val data = response.body()?.map { TransactionMapper.mapTo(it) } ?: emptyList()

                // Page 0 gets no previous key. A page with fewer items than loadSize, or with an
                // empty or missing body, gets no next key, which ends the list.
                LoadResult.Page(
                    data,
                    if (position == 0) null else position - 1,
                    if (data.size >= params.loadSize) position + 1 else null
                )
            } else {
                LoadResult.Error(HttpException(response))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Transaction>): Int? = PagingUtils.refreshKey(state)

}
