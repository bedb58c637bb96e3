/*
 * Turns an issue key and a page size into a flow of paged comments by wiring a Paging Pager to
 * CommentsDataSource, which reads from the injected REST API.
 */
package ru.privitro.wrs.support.domain.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.support.data.IRestApi
import ru.privitro.wrs.support.domain.model.remote.Comment
import ru.privitro.wrs.support.repository.dataSource.comments.CommentsDataSource

class GetCommentsUseCaseImpl constructor(
    private val api: IRestApi
) : GetCommentsUseCase {

    override fun execute(
        issueKey: String,
        size: Int
    ): Flow<PagingData<Comment>> {
        // The factory lambda builds a fresh data source each time paging is invalidated, since a
        // PagingSource instance cannot be reused after invalidation.
        return Pager(
            config = PagingConfig(
                pageSize = size,
                enablePlaceholders = false,
                // The first load uses the same size as the following pages
                initialLoadSize = size,
            ),
            pagingSourceFactory = {
                CommentsDataSource(
                    issueKey = issueKey,
                    api = api
                )
            }
        ).flow
    }
}
