/*
 * Holds screen state for the locally stored goods of one order. It derives an action button state
 * from the full goods list and exposes a goods list filtered by the search query, which is
 * reloaded when the query changes. It turns user actions into Event LiveData for navigation.
 */
package ru.privitro.wrs.acceptancegoods.ui.goods.localGoods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.SimpleGood
import ru.privitro.wrs.core.livedata.Event

class LocalGoodsViewModel(
    val orderNumber: String,
    private val ordersInteractor: OrdersInteractor
) : ViewModel() {
    /**
     * Starts empty, so goods queries the interactor with an empty query as soon as it is observed.
     */
    private val _searchQuery = MutableLiveData("")
    val searchQuery: LiveData<String> = _searchQuery

    private val _continueAcceptanceResultEvent = MutableLiveData<Event<String>>()
    val continueAcceptanceResultEvent: LiveData<Event<String>> = _continueAcceptanceResultEvent

    private val _goToInvoiceEvent = MutableLiveData<Event<String>>()
    val goToInvoiceEvent: LiveData<Event<String>> = _goToInvoiceEvent

    private val _navigateToGoodInfoEvent = MutableLiveData<Event<SimpleGood>>()
    val navigateToGoodInfoEvent: LiveData<Event<SimpleGood>> = _navigateToGoodInfoEvent

    // CONTINUE while not all goods are found, FINISH once nothing is new or waiting for check
    val actionButtonState =
        ordersInteractor.getLocalGoods(orderNumber).map {
            var allCount = 0
            var foundCount = 0
            val statuses = HashMap<GoodStatus, Int>()

            it.forEach { good ->
                allCount += good.count
                foundCount += good.countFound

                // Counts goods per status, not per unit quantity.
                val statusCount = statuses[good.status] ?: 0
                statuses[good.status] = statusCount + 1
            }

            when {
                // With 3 of 5 found the state is CONTINUE; 5 of 5 falls through to the status
                // check, and an empty list (0 until 0 is empty, no statuses) gives FINISH.
                foundCount in 0 until allCount -> GoodsActionButtonState.CONTINUE
                (statuses[GoodStatus.NEW] ?: 0) == 0 && (statuses[GoodStatus.WAITING_FOR_CHECK]
                    ?: 0) == 0 -> GoodsActionButtonState.FINISH
                else -> GoodsActionButtonState.INVISIBLE
            }
        }

    val goods = searchQuery.switchMap {
        ordersInteractor.getLocalGoods(orderNumber, it)
    }

    fun selectedGood(good: SimpleGood) {
        // postValue allows calls from a background thread.
        _navigateToGoodInfoEvent.postValue(Event(good))
    }

    fun searchQuery(query: String) {
        // Skipping an identical query avoids a redundant switchMap reload.
        if (_searchQuery.value != query) {
            _searchQuery.value = query
        }
    }

    fun actionButtonClicked() {
        // The value stays null while actionButtonState has no active observer, so the click then
        // does nothing.
        when (actionButtonState.value) {
            GoodsActionButtonState.CONTINUE -> {
                _continueAcceptanceResultEvent.postValue(Event(orderNumber))
            }
            GoodsActionButtonState.FINISH -> _goToInvoiceEvent.postValue(Event(orderNumber))
            else -> {}
        }
    }

    companion object {
        enum class GoodsActionButtonState {
            CONTINUE,
            FINISH,
            INVISIBLE
        }
    }
}
