/*
 * Drives an order-picking screen for one sap value. A search query held in a state flow feeds a
 * debounced local-order lookup, and that lookup's order numbers and the query together drive a
 * paged remote request. Paging results are cached in the view model scope and exposed as a state
 * flow that starts empty. Picking an order sends one navigation event through a channel: closed
 * orders go to the invoice, and other orders go to local or remote goods depending on the
 * saved-order check.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.CheckOrderSavedUseCase
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.GetLocalOrdersUseCase
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.GetRemoteOrdersUseCase
import ru.privitro.wrs.acceptancegoods.selectorder.presentation.event.SelectOrderEvent

/**
 * The dispatcher defaults to Dispatchers.IO, and passing another one moves both the local lookup
 * and the selection work onto it.
 */
class SelectOrderViewModel(
    private val sap: String,
    private val getRemoteOrdersUseCase: GetRemoteOrdersUseCase,
    private val getLocalOrdersUseCase: GetLocalOrdersUseCase,
    private val checkOrderSavedUseCase: CheckOrderSavedUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * remoteOrders combines this raw value with the debounced local list, so a new query restarts
     * remote paging at once with the previous local numbers, then again when the new local list
     * arrives.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * A query is searched only after 300 ms without change. flatMapLatest cancels the lookup for
     * an older query, and flowOn runs the lookup on the dispatcher.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val localOrdersFlow: Flow<List<SimpleOrder>> = _searchQuery
        .debounce(300)
        .flatMapLatest { query ->
            getLocalOrdersUseCase.execute(sap, query)
        }
        .flowOn(dispatcher)

    // Remote orders are requested together with the numbers of the locally stored ones
    @OptIn(ExperimentalCoroutinesApi::class)
    val remoteOrders: StateFlow<PagingData<SimpleOrder>> = combine(
        _searchQuery,
        localOrdersFlow
    ) { query, localOrders ->
        query to localOrders
    }.flatMapLatest { (query, localOrders) ->
        getRemoteOrdersUseCase
            .execute(
                sap = sap,
                queries = localOrders.map { it.number },
                query = query
            )
    }
        .cachedIn(viewModelScope)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = PagingData.empty()
        )

    /**
     * send suspends until the screen collects, and receiveAsFlow hands each event to only one
     * collector.
     */
    private val _navigationEvents = Channel<SelectOrderEvent>()
    val navigationEvents: Flow<SelectOrderEvent> = _navigationEvents.receiveAsFlow()

    fun selectedOrder(order: SimpleOrder) {
        viewModelScope.launch(dispatcher) {
            // Closed orders skip the saved-order check.
            if(order.status == OrderStatus.CLOSED) {
                _navigationEvents.send(
                    SelectOrderEvent.NavigateToInvoice(
                        simpleOrder = order
                    )
                )
                return@launch
            }
            // When this reports success the order opens as local goods; any other outcome opens it
            // as remote goods.
            val checkOrderSavedResult = checkOrderSavedUseCase.execute(order.number)

            if(checkOrderSavedResult.isSuccess) {
                _navigationEvents.send(
                    SelectOrderEvent.NavigateToLocalGoods(
                        simpleOrder = order
                    )
                )
            } else {
                _navigationEvents.send(
                    SelectOrderEvent.NavigateToRemoteGoods(
                        simpleOrder = order
                    )
                )
            }
        }
    }

    /**
     * Only a changed value is stored, and each change restarts both order lists.
     */
    fun updateSearchQuery(query: String) {
        if (_searchQuery.value != query) {
            _searchQuery.value = query
        }
    }
}
