/*
 * On creation, starts a coroutine that fetches and saves the CRM origin base URL, then fetches
 * shops, then waits MIN_DELAY. It then posts one navigation event, chosen by how many shops
 * getShops returns. If any step fails, it still waits and picks a screen from whatever shops are
 * available. Screens observe the two LiveData fields and receive each event wrapped once in Event.
 */
package ru.privitro.wrs.onlineorders.ui.splashScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.onlineorders.domain.interactors.ShopsInteractor
import ru.privitro.wrs.onlineorders.domain.model.Shop
import ru.privitro.wrs.onlineorders.domain.usecase.FetchAndSaveCrmOriginBaseUrlUseCase

class SplashScreenViewModel(
    private val fetchAndSaveCrmOriginBaseUrlUseCase: FetchAndSaveCrmOriginBaseUrlUseCase,
    private val shopsInteractor: ShopsInteractor,
) : ViewModel() {

    private val _goToSelectShopsEvent = MutableLiveData<Event<Boolean>>()
    val goToSelectShopsEvent: LiveData<Event<Boolean>> = _goToSelectShopsEvent

    private val _goToOrdersEvent = MutableLiveData<Event<Shop>>()
    val goToOrdersEvent: LiveData<Event<Shop>> = _goToOrdersEvent

    companion object {
        /** Minimum time the splash screen is shown before navigating on. */
        private const val MIN_DELAY = 800L
    }

    init {
        runSync()
    }

    private fun runSync() {
        viewModelScope.launch {
            // A failure in the URL fetch skips fetchShops, but navigation still happens through
            // onFailure, so the splash never stalls.
            kotlin.runCatching {
                fetchAndSaveCrmOriginBaseUrlUseCase.execute()
                shopsInteractor.fetchShops()
                delay(MIN_DELAY)
                determineNextScreen()
            }.onFailure {
                delay(MIN_DELAY)
                determineNextScreen()
            }
        }
    }

    private suspend fun determineNextScreen() {
        val shops = shopsInteractor.getShops()
        // With one shop, the orders screen opens with that shop. With none, shop selection gets
        // true. With two or more, shop selection gets false.
        if (shops.size == 1) {
            _goToOrdersEvent.postValue(Event(shops.first()))
        } else if (shops.isEmpty()) {
            _goToSelectShopsEvent.postValue(Event(true))
        } else {
            _goToSelectShopsEvent.postValue(Event(false))
        }
    }
}
