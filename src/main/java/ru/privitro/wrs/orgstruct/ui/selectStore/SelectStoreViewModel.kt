/*
 * Holds the store selection state: a search query, the matching stores and a one-shot selection
 * event. storeList queries the repository again whenever the query or the store update worker's
 * network state changes, and publishes results only once loading is over. A selection reaches the
 * screen through selectStoreEvent, either from a tap or automatically after an unfiltered
 * successful load.
 */
package ru.privitro.wrs.orgstruct.ui.selectStore

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.orgstruct.domain.model.entity.Store
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository
import ru.privitro.wrs.orgstruct.worker.UpdateStoresWorker

class SelectStoreViewModel(updateOnStart: Boolean, private val appContext: Context, private val repository: OrgStructRepository) : ViewModel() {

    private val searchQuery: MutableLiveData<String> = MutableLiveData("")

    val networkStateLiveData: LiveData<NetworkState> = UpdateStoresWorker.getNetworkState(appContext)

    val selectStoreEvent: LiveData<Event<Pair<Store, Boolean>>>
        get() = selectStore

    val storeList: MediatorLiveData<List<Store>> = MediatorLiveData<List<Store>>()
            .apply {
                // Each new network state rebuilds the inner query mapping, so stores are queried
                // again after an update finishes.
                val result = networkStateLiveData.switchMap { state ->
                    searchQuery.switchMap { query ->
                        repository.getStoresByQuery(query)
                    }
                }
                addSource(result) {
                    if (networkStateLiveData.value != NetworkState.LOADING) {
                        when (networkStateLiveData.value) {
                            is NetworkState.SUCCESS -> {
                                // Example: an empty query with exactly one store returned emits
                                // that store with true instead of showing a one-item list; a query
                                // that narrows the results to one store still shows the list.
                                if (it.size == 1 && (searchQuery.value == null || searchQuery.value?.isEmpty() == true)) {
                                    selectStore.value = Event(it.first() to true)
                                } else {
                                    value = it
                                }
                            }
                            is NetworkState.ERROR -> {
                                value = it
                            }
                            else -> Unit
                        }
                    }
                }
            }

    private val selectStore: MutableLiveData<Event<Pair<Store, Boolean>>> = MutableLiveData()

    init {
        if (updateOnStart) {
            updateData()
        }
    }

    fun updateData() {
        UpdateStoresWorker.enqueue(appContext)
    }

    @MainThread
    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    @MainThread
    fun selectStore(store: Store) {
        // False marks a manual pick, as opposed to the true used for the automatic one.
        selectStore.value = Event(store to false)
    }

    fun getSearchQuery(): String? {
        // Returns null rather than an empty string when no filter is set.
        return searchQuery.value.takeUnless { it.isNullOrEmpty() }
    }
}
