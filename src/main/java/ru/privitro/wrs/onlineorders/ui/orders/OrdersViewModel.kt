/*
 * Turns a search query for one shop into paged order data. Each new query value produces a fresh
 * PagedListing from OrdersInteractor. The orders and network-state streams switch to that listing,
 * and notFoundVisible is derived from the state. Order selection is sent as a one-shot Event.
 */
package ru.privitro.wrs.onlineorders.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.onlineorders.common.PagedListing
import ru.privitro.wrs.onlineorders.common.PagingState
import ru.privitro.wrs.onlineorders.domain.interactors.OrdersInteractor
import ru.privitro.wrs.onlineorders.domain.model.SimpleOrder

internal class OrdersViewModel(
    private val sap: String,
    private val ordersInteractor: OrdersInteractor,
) : ViewModel() {

    private val _goToOrderInfoEvent = MutableLiveData<Event<SimpleOrder>>()
    val goToOrderInfoEvent: LiveData<Event<SimpleOrder>>
        get() = _goToOrderInfoEvent

    private val _searchQuery = MutableLiveData("")
    val searchQuery: LiveData<String> = _searchQuery

    /**
     * Each emitted query calls getOrders again; switchMap below then drops the previous listing's
     * streams.
     */
    val result: LiveData<PagedListing<SimpleOrder>> = searchQuery.map {
        ordersInteractor.getOrders(viewModelScope, sap, searchQuery = it)
    }

    val orders: LiveData<PagingData<SimpleOrder>> = result.switchMap { it.pagedList }
    val networkState: LiveData<PagingState> = result.switchMap { it.loadingPageState }
    val notFoundVisible: LiveData<Boolean> = networkState.map {
        it is PagingState.SuccessEmpty
    }

    fun refresh() {
        // setValue emits even when the value is already "", so refresh always builds a new
        // listing, unlike searchQuery().
        _searchQuery.value = ""
    }

    fun retry() {
        // Retries only the current listing; nothing happens before the first listing exists.
        result.value?.retry?.invoke()
    }

    fun selectedOrder(order: SimpleOrder) {
        // postValue allows calls from any thread, and the Event wrapper lets the fragment handle
        // each tap once.
        _goToOrderInfoEvent.postValue(Event(order))
    }

    fun searchQuery(query: String) {
        // An equal query is skipped, so repeated clears do not reload.
        if (_searchQuery.value != query) {
            _searchQuery.value = query
        }
    }
}
