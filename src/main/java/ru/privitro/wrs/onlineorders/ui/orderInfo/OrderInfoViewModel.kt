/*
 * Loads the details of one fixed order as soon as the view model is created and publishes them as
 * a Loading, then Success or Error result through orderInfo. It also posts one-shot navigation
 * events: one carries the order number to the complete-order step, the other signals a return to
 * the orders list.
 */
package ru.privitro.wrs.onlineorders.ui.orderInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.onlineorders.domain.interactors.OrdersInteractor
import ru.privitro.wrs.onlineorders.domain.model.OrderInfo

class OrderInfoViewModel(
    private val orderNumber: String,
    private val ordersInteractor: OrdersInteractor
) : ViewModel() {

    private val _orderInfo = MutableLiveData<Result<OrderInfo>>()
    val orderInfo: LiveData<Result<OrderInfo>> = _orderInfo

    private val _goToCompleteOrderEvent = MutableLiveData<Event<String>>()
    val goToCompleteOrderEvent: LiveData<Event<String>> = _goToCompleteOrderEvent

    private val _goBackToOrdersEvent = MutableLiveData<Event<Unit>>()
    val goBackToOrdersEvent: LiveData<Event<Unit>> = _goBackToOrdersEvent

    init {
        loadOrderInfo()
    }

    /**
     * Public so the screen can retry after an Error. Each call launches a new coroutine and does
     * not cancel one that is still running.
     */
    fun loadOrderInfo() {
        viewModelScope.launch {
            // postValue only hands values to the main thread, and LiveData keeps just the latest
            // pending one. If the result is posted before Loading is dispatched, observers may
            // never see Loading.
            _orderInfo.postValue(Result.Loading)
            _orderInfo.postValue(
                try {
                    Result.Success(ordersInteractor.getOrderInfo(orderNumber))
                } catch (e: Throwable) {
                    LoggingManager.log("runCatchingResult error ${e.message}")
                    Result.Error(e)
                }
            )
        }
    }

    fun completeOrder() {
        // The order number is wrapped in Event so the screen gets the value it needs to open the
        // completion step.
        _goToCompleteOrderEvent.postValue(Event(orderNumber))
    }

    fun goBackToOrders() {
        _goBackToOrdersEvent.postValue(Event(Unit))
    }
}
