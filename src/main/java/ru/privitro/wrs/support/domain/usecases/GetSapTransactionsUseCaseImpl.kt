/*
 * Pages through SAP transactions matching a query by handing the query and the REST API to
 * SapTransactionsDataSource under a fixed page configuration.
 */
package ru.privitro.wrs.support.domain.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.support.data.IRestApi
import ru.privitro.wrs.support.repository.dataSource.saptransactions.SapTransactionsDataSource

class GetSapTransactionsUseCaseImpl constructor(
    private val api: IRestApi
) : GetSapTransactionsUseCase {

    private companion object {
        /**
         * Items per load; the first load uses it too, so the pager asks for ten items each time.
         */
        const val PAGE_SIZE = 10
    }

    override fun execute(query: String): Flow<PagingData<String>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
                // The first load uses the same size as the following pages
                initialLoadSize = PAGE_SIZE,
            ),
            pagingSourceFactory = {
                SapTransactionsDataSource(query, api)
            }
        ).flow
    }
}
