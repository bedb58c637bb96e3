/*
 * Holds the state of one order's invoice screen. On creation it loads the invoice from the local
 * or the remote source, chosen by isLocal, and publishes Loading and then Success or Error. The
 * finish button state is derived from that invoice result. Finishing acceptance and the move back
 * to the orders screen are posted as Event-wrapped values from coroutines in viewModelScope.
 */
package ru.privitro.wrs.acceptancegoods.ui.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.Invoice
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager

class InvoiceViewModel(
    val orderNumber: String,
    private val isLocal: Boolean,
    private val ordersInteractor: OrdersInteractor
) : ViewModel() {

    private val _invoice = MutableLiveData<Result<Invoice>>()
    val invoice: LiveData<Result<Invoice>> = _invoice

    private val _finishAcceptanceResultEvent = MutableLiveData<Event<Result<Unit>>>()
    val finishAcceptanceResultEvent: LiveData<Event<Result<Unit>>> = _finishAcceptanceResultEvent

    private val _goToOrdersScreenEvent = MutableLiveData<Event<Unit>>()
    val goToOrdersScreenEvent: LiveData<Event<Unit>> = _goToOrdersScreenEvent

    /**
     * True only for a local invoice that loaded successfully with no good in NEW or
     * WAITING_FOR_CHECK. For example, three goods with one still WAITING_FOR_CHECK give false, and
     * Loading or Error also give false.
     */
    val finishButtonActive: LiveData<Boolean> = invoice.map { result ->
        isLocal && result is Result.Success && result.data.goods.none { it.status == GoodStatus.NEW || it.status ==
                GoodStatus.WAITING_FOR_CHECK }
    }

    /**
     * Fixed at construction from isLocal; nothing here changes it later.
     */
    val finishButtonVisible = MutableLiveData(isLocal)

    init {
        // The first load starts as soon as the model exists, so the screen does not have to
        // request it.
        loadInvoice()
    }

    fun loadInvoice() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue rather than setValue because this runs on an IO thread.
            _invoice.postValue(Result.Loading)

            // Any failure is logged and delivered as Result.Error
            val result: Result<Invoice> = try {
                Result.Success(
                    if (isLocal) ordersInteractor.getLocalInvoice(orderNumber) else ordersInteractor.getRemoteInvoice(orderNumber)
                )
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            }
            _invoice.postValue(result)
        }
    }

    fun finishAcceptance() {
        // For a remote invoice nothing is launched and no event is posted.
        if (isLocal) {
            viewModelScope.launch(Dispatchers.IO) {
                _finishAcceptanceResultEvent.postValue(Event(Result.Loading))
                val result: Result<Unit> = try {
                    ordersInteractor.finishAcceptance(orderNumber)
                    Result.Success(Unit)
                } catch (e: Throwable) {
                    LoggingManager.log("runCatchingResult error ${e.message}")
                    Result.Error(e)
                }
                _finishAcceptanceResultEvent.postValue(Event(result))
            }
        }
    }

    fun goBackToOrders() {
        // Each call posts a new Event, even when called repeatedly.
        _goToOrdersScreenEvent.postValue(Event(Unit))
    }
}
