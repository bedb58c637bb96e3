/*
 * Pages issue search results for the Paging library. Each load turns a page index into an offset
 * request that carries the search query, calls the API, and returns the issues with neighbouring
 * keys that PagingUtils computes.
 */
package ru.privitro.wrs.support.repository.dataSource.issues

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.support.data.IRestApi
import ru.privitro.wrs.support.domain.model.remote.Issue
import ru.privitro.wrs.support.domain.model.remote.IssueRequest

class IssuesDataSource(
    private val searchQuery: String,
    private val api: IRestApi
) : PagingSource<Int, Issue>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Issue> {
        return try {
            // Keys are zero-based page indexes, and a null key on the first load means page 0. The
            // offset is page times loadSize, so page 2 with loadSize 20 asks for results from
            // startAt 40.
            val page = params.key ?: 0
            val loadSize = params.loadSize

            val request =
                IssueRequest(startAt = page * loadSize, maxResults = params.loadSize, jql = searchQuery)

            val response = api.getIssues(request)
            // A missing issues list becomes empty and a missing total becomes 0, so the load does
            // not fail on them.
            val data = response.issues.orEmpty()

            val total = response.total ?: 0
            val nextPage = PagingUtils.nextPage(page, total, params.loadSize)
            val prevPage = PagingUtils.prevPage(page)

            LoadResult.Page(
                data = data,
                prevKey = prevPage,
                nextKey = nextPage
            )
        } catch (exception: Exception) {
            // Any exception thrown by the request, such as a network error, is returned to Paging
            // as an error result and does not propagate.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Issue>): Int? {
        return PagingUtils.refreshKey(state)
    }
}
