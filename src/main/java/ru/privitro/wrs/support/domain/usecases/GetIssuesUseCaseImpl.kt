/*
 * Builds a JQL query from the status filter, reporter and search text, then pages through the
 * matching issues with IssuesDataSource over the REST API. The query string is built once per call
 * and shared by every data source the pager creates.
 */
package ru.privitro.wrs.support.domain.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.support.data.IRestApi
import ru.privitro.wrs.support.domain.common.IssueType
import ru.privitro.wrs.support.domain.model.remote.Issue
import ru.privitro.wrs.support.repository.dataSource.issues.IssuesDataSource

class GetIssuesUseCaseImpl constructor(
    private val api: IRestApi
) : GetIssuesUseCase {

    private companion object {
        /**
         * Number of issues requested per load, used for the first load as well.
         */
        const val LOAD_PAGE_SIZE = 20
    }

    override fun execute(
        searchQuery: String,
        issueType: IssueType,
        reporter: String,
        pageSize: Int,
    ): Flow<PagingData<Issue>> {
        // JQL: status filter, reporter, optional text search, newest first
        val jql = buildString {
            append("(")
            append(
                when (issueType) {
                    IssueType.OPENED -> "statusCategory = \"To Do\" or statusCategory = \"In Progress\""
                    IssueType.ARCHIVED -> "statusCategory = \"Done\""
                }
            )
            // Backslashes are escaped before quotes; the other order would double the backslash
            // just placed in front of each quote.
            append(") and reporter = \"${reporter.replace("\\", "\\\\").replace("\"", "\\\"")}\"")
            // An empty search adds no text clause, so OPENED with reporter x gives (statusCategory
            // = "To Do" or statusCategory = "In Progress") and reporter = "x" ORDER BY created
            // DESC.
            searchQuery.ifEmpty { null }?.let {
                // Escape so the search text cannot leave the quoted JQL string
                val escaped = it.trimIndent().replace("\\", "\\\\").replace("\"", "\\\"")
                append(" and text ~ \"$escaped\"")
            }
            append(" ORDER BY created DESC")
        }
        return Pager(
            config = PagingConfig(
                pageSize = LOAD_PAGE_SIZE,
                enablePlaceholders = false,
                // The first load uses the same size as the following pages
                initialLoadSize = LOAD_PAGE_SIZE,
            ),
            pagingSourceFactory = {
                IssuesDataSource(jql, api)
            }
        ).flow
    }
}
