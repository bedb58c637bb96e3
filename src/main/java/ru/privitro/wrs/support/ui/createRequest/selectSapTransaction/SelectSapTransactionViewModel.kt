/*
 * Turns query changes into a paged stream of SAP transaction strings: loadSapTransactions replaces
 * the query, which is debounced, then swapped for a fresh use-case flow.
 */
package ru.privitro.wrs.support.ui.createRequest.selectSapTransaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import ru.privitro.wrs.support.domain.usecases.GetSapTransactionsUseCase

class SelectSapTransactionViewModel(
    private val getSapTransactionsUseCase: GetSapTransactionsUseCase
) : ViewModel() {
    private val queryState = MutableStateFlow("")

    /**
     * Queries replaced within 300 ms are dropped, and flatMapLatest cancels the previous query's
     * paging; cachedIn shares loaded pages across collectors.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val pagingSapTransactionsSourceState: Flow<PagingData<String>> =
        queryState.debounce(300L).flatMapLatest { query ->
            getSapTransactionsUseCase.execute(query)
        }.cachedIn(viewModelScope)

    init {
        loadSapTransactions("")
    }

    fun loadSapTransactions(query: String) {
        // StateFlow skips values equal to the current one, so repeating a query triggers no
        // reload.
        queryState.value = query
    }
}
