/*
 * Runs a startup sync on a background coroutine and then picks the next screen. runSync fetches
 * shops, reasons and process rules, then clears stale local orders, posting each stage to
 * syncState so the UI can show progress. If sync fails but all reasons are already stored, it
 * continues as offline; otherwise it posts Failed. On both continuing paths it waits MIN_DELAY,
 * then determineNextScreen reads the shop list and posts one of two navigation events. runSync
 * runs once from init and is public, so it can be called again.
 */
package ru.privitro.wrs.acceptancegoods.ui.splashScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.interactors.ShopsInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.Shop
import ru.privitro.wrs.acceptancegoods.domain.model.SyncState
import ru.privitro.wrs.core.livedata.Event

class SplashScreenViewModel(
    private val shopsInteractor: ShopsInteractor,
    private val ordersInteractor: OrdersInteractor
) : ViewModel() {

    companion object {
        private const val MIN_DELAY = 800L

        enum class SyncStep {
            SHOPS, REASONS, RULES, CLEARING, OFFLINE
        }
    }

    private val _syncState = MutableLiveData<SyncState<SyncStep>>()
    val syncState: LiveData<SyncState<SyncStep>> = _syncState

    private val _goToSelectShopsEvent = MutableLiveData<Event<Boolean>>()
    val goToSelectShopsEvent: LiveData<Event<Boolean>> = _goToSelectShopsEvent

    private val _goToOrdersEvent = MutableLiveData<Event<Shop>>()
    val goToOrdersEvent: LiveData<Event<Shop>> = _goToOrdersEvent

    init {
        runSync()
    }

    fun runSync() {
        // Work runs on Dispatchers.IO, which is why every state and event update uses postValue
        // rather than setting value directly.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                _syncState.postValue(SyncState.Loading(SyncStep.SHOPS))
                shopsInteractor.fetchShops()

                _syncState.postValue(SyncState.Loading(SyncStep.REASONS))
                ordersInteractor.fetchReasons()

                _syncState.postValue(SyncState.Loading(SyncStep.RULES))
                ordersInteractor.fetchProcessRules()

                _syncState.postValue(SyncState.Loading(SyncStep.CLEARING))
                ordersInteractor.deleteStaleLocalOrders()

                _syncState.postValue(SyncState.Success)
                // Keeps the Success state visible for at least MIN_DELAY (800 ms) before
                // navigating.
                delay(MIN_DELAY)

                // Because this call sits inside runCatching, an exception thrown while choosing
                // the next screen also leads into the offline fallback below.
                determineNextScreen()
            }.onFailure { _ ->
                // Sync failed: continue offline only if all reasons are already stored locally
                if (ordersInteractor.isAllReasonsExists()) {
                    // The offline path reports Loading with the OFFLINE step, not Success.
                    _syncState.postValue(SyncState.Loading(SyncStep.OFFLINE))
                    delay(MIN_DELAY)
                    determineNextScreen()
                } else {
                    _syncState.postValue(SyncState.Failed)
                }
            }
        }
    }

    private suspend fun determineNextScreen() {
        val shops = shopsInteractor.getShops()

        // Exactly one shop skips selection and opens orders for that shop; no shops posts true and
        // several shops post false to the select-shops event.
        if (shops.size == 1) {
            // Single shops
            _goToOrdersEvent.postValue(Event(shops.first()))
        } else if (shops.isEmpty()) {
            _goToSelectShopsEvent.postValue(Event(true))
        } else {
            _goToSelectShopsEvent.postValue(Event(false))
        }
    }
}
