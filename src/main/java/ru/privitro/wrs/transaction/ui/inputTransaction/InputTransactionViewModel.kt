package ru.privitro.wrs.transaction.ui.inputTransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.privitro.wrs.transaction.domain.model.TransactionFilter

/**
 * Holds the search criteria entered for the transaction report. It is a single in Koin, so the
 * list screen reads the same filter.
 */
class InputTransactionViewModel : ViewModel() {

    private val _filters = MutableLiveData<TransactionFilter>()
    val filters: LiveData<TransactionFilter>
        get() = _filters

    /**
     * A new filter restarts the transaction list with these criteria.
     */
    fun setFilter(filter: TransactionFilter) {
        _filters.value = filter
    }
}
