/*
 * Shows one good of an order: goodInfo is fetched once from the interactor when the ViewModel is
 * built. Each UI action posts an event on its own LiveData stream, which the screen observes to
 * navigate or open dialogs. Nothing here enforces the order of the reject flow. Rejecting all
 * boxes and resetting box status run on the IO dispatcher in viewModelScope, and neither reports a
 * result back here.
 */
package ru.privitro.wrs.acceptancegoods.ui.goodInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.GoodInfo
import ru.privitro.wrs.core.livedata.Event

class GoodInfoViewModel(
    val orderNumber: String,
    val goodLocalcode: String,
    private val ordersInteractor: OrdersInteractor
) : ViewModel() {

    /**
     * Requested only once per ViewModel instance and looked up by goodLocalcode alone, without
     * orderNumber.
     */
    val goodInfo: LiveData<GoodInfo> = ordersInteractor.getGoodInfo(goodLocalcode)

    private val _goToVerifyEvent = MutableLiveData<Event<Unit>>()
    val goToVerifyEvent: LiveData<Event<Unit>> = _goToVerifyEvent

    private val _goToScanBoxesEvent = MutableLiveData<Event<Unit>>()
    val goToScanBoxesEvent: LiveData<Event<Unit>> = _goToScanBoxesEvent

    private val _goBackEvent = MutableLiveData<Event<Unit>>()
    val goBackEvent: LiveData<Event<Unit>> = _goBackEvent

    private val _askRejectEvent = MutableLiveData<Event<Unit>>()
    val askRejectEvent: LiveData<Event<Unit>> = _askRejectEvent

    private val _showRejectReasonsEvent = MutableLiveData<Event<Unit>>()
    val showRejectReasonsEvent: LiveData<Event<Unit>> = _showRejectReasonsEvent

    fun goToVerify() {
        _goToVerifyEvent.postValue(Event(Unit))
    }

    fun goToScanBoxes() {
        _goToScanBoxesEvent.postValue(Event(Unit))
    }

    fun goBack() {
        _goBackEvent.postValue(Event(Unit))
    }

    fun askToReject() {
        _askRejectEvent.postValue(Event(Unit))
    }

    /**
     * The call is not awaited and nothing is posted when it ends; viewModelScope cancels it if the
     * ViewModel is cleared first.
     */
    fun rejectAllBoxes(reason: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ordersInteractor.rejectAllBoxesOfGood(goodLocalcode, orderNumber, reason)
        }
    }

    fun scanAgain() {
        viewModelScope.launch(Dispatchers.IO) {
            ordersInteractor.resetStatusOfBoxes(goodLocalcode, orderNumber)
        }
    }

    fun rejectConfirmed() {
        _showRejectReasonsEvent.postValue(Event(Unit))
    }
}
