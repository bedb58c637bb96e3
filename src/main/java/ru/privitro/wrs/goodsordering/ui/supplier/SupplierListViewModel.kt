/*
 * Loads the suppliers of store sap at creation and on retry, through a SupplierListLoader given
 * this ViewModel and its scope. The loaded list fills suppliers, which is joined with the search
 * query into filteredListLiveData. networkState goes from LOADING to SUCCESS or ERROR, and a
 * result with one supplier also fires onSingleItemEvent after SUCCESS. The LiveData values are set
 * inside viewModelScope, on the main thread.
 */
package ru.privitro.wrs.goodsordering.ui.supplier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier
import ru.privitro.wrs.goodsordering.repository.GoodOrderingRepository

/**
 * Suppliers of the store whose order window applies, searchable by name or template.
 */
class SupplierListViewModel(
    private val sap: String,
    private val repository: GoodOrderingRepository
) : ViewModel() {

    /**
     * Declared above init, so it already exists when init calls loadData.
     */
    private val loader = SupplierListLoader(this)

    /**
     * Starts empty, so the full list shows until setQuery is called.
     */
    private val search = MutableLiveData("")

    /**
     * Has no value until a load succeeds, so filteredListLiveData emits nothing before then.
     */
    private val suppliers = MutableLiveData<List<Supplier>>()

    private val networkState = MutableLiveData<NetworkState>()

    val networkStateLiveData: LiveData<NetworkState>
        get() = networkState

    /**
     * An empty query keeps the whole list.
     */
    val filteredListLiveData: LiveData<List<Supplier>> = suppliers.switchMap { list ->
        search.map { query ->
            if (query.isEmpty()) list
            else list.filter { it.name.contains(query, true) || it.template.contains(query, true) }
        }
    }

    private val onSingleItem = MutableLiveData<Event<Supplier>>()

    /**
     * Sent when the store has exactly one supplier, so its goods can be opened at once.
     */
    val onSingleItemEvent: LiveData<Event<Supplier>>
        get() = onSingleItem

    init {
        loadData()
    }

    /**
     * Suppliers ordered by template.
     */
    internal suspend fun getData(): List<Supplier> =
        repository.getAllSupplier(sap).sortedWith(SupplierTemplateComparator())

    private fun loadData() {
        viewModelScope.launch {
            networkState.value = NetworkState.LOADING
            try {
                // If the loader throws, the assignments below are skipped and the earlier list
                // stays in place.
                val list = loader(viewModelScope)
                suppliers.value = list
                networkState.value = NetworkState.SUCCESS
                // Checked on the unfiltered list, so the search query has no effect; the event
                // follows the SUCCESS state.
                if (list.size == 1) {
                    onSingleItem.call(list.first())
                }
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                networkState.value = NetworkState.ERROR(e)
            }
        }
    }

    /**
     * Each call launches a new load, so a retry made during a load overlaps it.
     */
    fun retry() {
        loadData()
    }

    /**
     * Filtering reruns on the current list without reloading.
     */
    fun setQuery(query: String) {
        search.value = query
    }
}
