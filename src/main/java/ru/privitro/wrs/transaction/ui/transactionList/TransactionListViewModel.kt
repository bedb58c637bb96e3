/*
 * Exposes a paged stream of transactions that follows the filters held by the shared input view
 * model. Each new filter value from its LiveData starts a fresh paged query and drops the previous
 * one.
 */
package ru.privitro.wrs.transaction.ui.transactionList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import ru.privitro.wrs.transaction.domain.model.Transaction
import ru.privitro.wrs.transaction.domain.model.TransactionFilter
import ru.privitro.wrs.transaction.domain.usecases.GetTransactionsUseCase
import ru.privitro.wrs.transaction.ui.inputTransaction.InputTransactionViewModel

class TransactionListViewModel(
    private val sharedViewModel: InputTransactionViewModel,
    private val getTransactionsUseCase: GetTransactionsUseCase
) : ViewModel() {

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector, such as a recreated
     * view, resumes from them instead of querying again.
     */
    val result: Flow<PagingData<Transaction>> =
        getFilters()
            .flatMapLatest { getTransactionsUseCase.execute(it) }
            .cachedIn(viewModelScope)

    private fun getFilters(): Flow<TransactionFilter> = sharedViewModel.filters.asFlow()

}
