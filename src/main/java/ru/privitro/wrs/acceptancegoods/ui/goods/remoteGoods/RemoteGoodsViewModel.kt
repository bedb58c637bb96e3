/*
 * Shows the goods of one remote order, filtered by a search query, and starts or restarts that
 * order's acceptance. loadGoods fills _goodsResult, and goods re-filters it whenever either the
 * query or the result changes. The order status decides what the action button does: a new order
 * is started at once, while an in-progress one first asks for confirmation through an event before
 * restartAcceptance runs. Both paths report Loading and then the outcome through the same result
 * event. Network-side work runs on Dispatchers.IO, so it publishes with postValue.
 */
package ru.privitro.wrs.acceptancegoods.ui.goods.remoteGoods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus
import ru.privitro.wrs.acceptancegoods.domain.model.SimpleGood
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager

class RemoteGoodsViewModel(
    val orderNumber: String,
    val orderStatus: OrderStatus,
    private val ordersInteractor: OrdersInteractor
) : ViewModel() {

    /**
     * Each selection posts a fresh one-shot event, whichever good was chosen.
     */
    private val _needToStartAcceptanceEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val needToStartAcceptanceEvent: LiveData<Event<Unit>>
        get() = _needToStartAcceptanceEvent

    /**
     * Shared by startAcceptance and restartAcceptance; a success carries the order number.
     */
    private val _startAcceptanceResultEvent: MutableLiveData<Event<Result<String>>> =
        MutableLiveData()
    val startAcceptanceResultEvent: LiveData<Event<Result<String>>>
        get() = _startAcceptanceResultEvent

    private val _confirmRestartAcceptanceEvent: MutableLiveData<Event<String>> = MutableLiveData()
    val confirmRestartAcceptanceEvent: LiveData<Event<String>>
        get() = _confirmRestartAcceptanceEvent

    /**
     * Starts empty, and every name contains the empty string, so all goods show before any search.
     */
    private val _searchQuery: MutableLiveData<String> = MutableLiveData("")
    val searchQuery: LiveData<String> = _searchQuery

    private val _goodsResult: MutableLiveData<Result<List<SimpleGood>>> = MutableLiveData()
    /**
     * Names match case-insensitively but codes case-sensitively. For example, query "12" matches
     * local code "ABCDEFGHIJK123" because dropping 11 characters leaves "123". A code of 11
     * characters or fewer leaves "", which only an empty query matches.
     */
    val goods: LiveData<Result<List<SimpleGood>>> = searchQuery.switchMap { query ->
        _goodsResult.map { result ->
            when (result) {
                // Match by name or by the local code without its first 11 characters
                is Result.Success -> Result.Success(result.data.filter {
                    it.name.lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault())) || query in it.localcode.drop(
                        11
                    )
                })
                is Result.Loading,
                is Result.Error -> result
            }
        }
    }

    init {
        loadGoods()
    }

    fun loadGoods() {
        // Two postValue calls made in quick succession can merge, so an observer may see only the
        // final result and never Loading.
        viewModelScope.launch(Dispatchers.IO) {
            with(_goodsResult) {
                postValue(Result.Loading)
                postValue(runCatchingResult { ordersInteractor.getRemoteGoods(orderNumber) })
            }
        }
    }

    fun selectedGood(good: SimpleGood) {
        _needToStartAcceptanceEvent.postValue(Event(Unit))
    }

    fun searchQuery(query: String) {
        // setValue must run on the main thread; skipping an equal query avoids rebuilding the
        // switchMap source.
        if (_searchQuery.value != query) _searchQuery.value = query
    }

    fun actionButtonClicked() {
        when (orderStatus) {
            OrderStatus.NEW -> {
                startAcceptance()
            }
            OrderStatus.IN_PROGRESS -> {
                _confirmRestartAcceptanceEvent.postValue(Event(orderNumber))
            }
            // A closed order ignores the button.
            OrderStatus.CLOSED -> {
            }
        }
    }

    private fun startAcceptance() {
        viewModelScope.launch(Dispatchers.IO) {
            with(_startAcceptanceResultEvent) {
                postValue(Event(Result.Loading))
                // The block returns orderNumber so that success carries the order to open.
                val result = runCatchingResult {
                    ordersInteractor.startAcceptance(orderNumber)
                    orderNumber
                }
                postValue(Event(result))
            }
        }
    }

    fun restartAcceptance() {
        viewModelScope.launch(Dispatchers.IO) {
            with(_startAcceptanceResultEvent) {
                postValue(Event(Result.Loading))
                // An order already stored locally is opened without restarting it remotely
                val isOrderSavedLocally = ordersInteractor.isOrderSavedLocally(orderNumber)
                if (isOrderSavedLocally) {
                    postValue(Event(Result.Success(orderNumber)))
                } else {
                    val result = runCatchingResult {
                        ordersInteractor.restartAcceptance(orderNumber)
                        orderNumber
                    }
                    postValue(Event(result))
                }
            }
        }
    }
}

// Wraps the block's outcome in a Result, logging any failure
private inline fun <T> runCatchingResult(block: () -> T): Result<T> =
    try {
        // Because the function is inline, the block may call suspend functions of the surrounding
        // coroutine.
        Result.Success(block())
    } catch (e: Throwable) {
        LoggingManager.log("runCatchingResult error " + e.message)
        Result.Error(e)
    }
