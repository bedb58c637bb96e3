/*
 * Pages through one issue's comments for the Paging library, using start offsets as keys and
 * returning only public comments. Each load calls the API, filters the reply and asks PagingUtils
 * for the neighbouring keys.
 */
package ru.privitro.wrs.support.repository.dataSource.comments

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.support.data.IRestApi
import ru.privitro.wrs.support.domain.model.remote.Comment

class CommentsDataSource(
        private val issueKey: String,
        private val api: IRestApi
): PagingSource<Int, Comment>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Comment> {

        // A null key marks the first load, which starts at offset 0.
        val page = params.key ?: 0

        return try {
            val response = api.getRequestComments(
                    issueKeyOrId = issueKey,
                    start = page,
                    limit = params.loadSize
            )
            val publicComments = response.values.filter {
                it.`public`
            }
            // The next key is computed from the filtered count, not the raw reply size, so a page
            // that held private comments reports fewer items than loadSize.
            val nextPage = PagingUtils.nextPage(
                    page = page,
                    itemCount = publicComments.size,
                    pageSize = params.loadSize
            )
            val prevPage = PagingUtils.prevPage(page = page)
            LoadResult.Page(
                    data = publicComments,
                    prevKey = prevPage,
                    nextKey = nextPage
            )
        } catch (e: Exception) {
            // Any exception from the call or the filter is returned as an Error result instead of
            // being thrown.
            LoadResult.Error(e)
        }
    }

    // The refresh key is used for the initial load of the next PagingSource, after invalidation
    override fun getRefreshKey(state: PagingState<Int, Comment>): Int? {
        return PagingUtils.refreshKey(state = state)
    }
}
