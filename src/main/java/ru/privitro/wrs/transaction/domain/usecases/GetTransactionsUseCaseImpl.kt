/*
 * Turns a transaction filter into a paged Flow backed by the REST API. Each execute call builds a
 * new Pager, whose data source asks the API for one page at a time, passing the filter, page index
 * and page size through TransactionMapper.
 */
package ru.privitro.wrs.transaction.domain.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.transaction.data.remote.IRestApi
import ru.privitro.wrs.transaction.domain.dataSource.TransactionDataSource
import ru.privitro.wrs.transaction.domain.mapper.TransactionMapper
import ru.privitro.wrs.transaction.domain.model.Transaction
import ru.privitro.wrs.transaction.domain.model.TransactionFilter

internal class GetTransactionsUseCaseImpl(
    private val api: IRestApi,
) : GetTransactionsUseCase {
    override fun execute(transactionFilter: TransactionFilter): Flow<PagingData<Transaction>> = Pager(
        PagingConfig(
            pageSize = TRANSACTION_PAGE_SIZE,
            enablePlaceholders = false,
            initialLoadSize = TRANSACTION_PAGE_SIZE
        )
    ) {
        // Paging calls this factory again on every invalidation, so each refresh gets a new data
        // source that keeps the same filter.
        TransactionDataSource {
            page: Int, pageSize: Int ->
            api.getTransactions(TransactionMapper.mapTo(transactionFilter, page, pageSize))
        }
    }.flow

    companion object {
        private const val TRANSACTION_PAGE_SIZE = 10
    }
}
