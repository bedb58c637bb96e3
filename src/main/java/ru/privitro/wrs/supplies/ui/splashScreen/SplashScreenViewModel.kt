/*
 * On creation, the view model starts two separate IO coroutines: one deletes completed
 * registrations, the other refreshes shops and then picks the first screen. The choice goes out as
 * a one-shot Event on one of three LiveData streams that the splash screen observes. A failed
 * fetch still leads to a navigation attempt after the same pause.
 */
package ru.privitro.wrs.supplies.ui.splashScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.domain.interactors.ShopsInteractor
import ru.privitro.wrs.supplies.domain.model.Shop

class SplashScreenViewModel(
    private val registrationsInteractor: RegistrationsInteractor,
    private val shopsInteractor: ShopsInteractor,
) : ViewModel() {

    private val _goToSelectShopsEvent = MutableLiveData<Event<Boolean>>()
    val goToSelectShopsEvent: LiveData<Event<Boolean>> = _goToSelectShopsEvent

    private val _goToRegistrationsEvent = MutableLiveData<Event<Shop>>()
    val goToRegistrationsEvent: LiveData<Event<Shop>> = _goToRegistrationsEvent

    private val _goToNewRegistrationEvent = MutableLiveData<Event<Shop>>()
    val goToNewRegistrationEvent: LiveData<Event<Shop>> = _goToNewRegistrationEvent

    /**
     * The two launches are not ordered, so the registration count may be read before or after the
     * deletion finishes.
     */
    init {
        deleteCompletedRegistrations()
        runSync()
    }

    private fun runSync() {
        viewModelScope.launch(Dispatchers.IO) {
            // This catches any exception, whether from the fetch or from the screen decision, so
            // the fallback below runs the decision again.
            val result = runCatching {
                shopsInteractor.fetchShops()
                delay(MIN_DELAY)
                determineNextScreen()
            }
            // Navigate onward even when the sync failed
            if (result.isFailure) {
                delay(MIN_DELAY)
                determineNextScreen()
            }
        }
    }

    private fun deleteCompletedRegistrations() {
        viewModelScope.launch(Dispatchers.IO) {
            registrationsInteractor.deleteCompletedRegistrations()
        }
    }

    /**
     * Shops come from getShops, not from the fetch. With exactly one shop, its registration count
     * picks the list (count 3) or a new registration (count 0). Otherwise the shop picker opens,
     * flagged true only when no shops exist.
     */
    private suspend fun determineNextScreen() {
        val shops = shopsInteractor.getShops()
        if (shops.size == 1) {
            val sap = shops[0].sap
            val count = registrationsInteractor.getRegistrationsCount(sap)
            if (count > 0) {
                _goToRegistrationsEvent.postValue(Event(shops.first()))
            } else {
                _goToNewRegistrationEvent.postValue(Event(shops.first()))
            }
        } else {
            if (shops.isEmpty()) {
                _goToSelectShopsEvent.postValue(Event(true))
            } else {
                _goToSelectShopsEvent.postValue(Event(false))
            }
        }
    }

    companion object {
        /**
         * Milliseconds, as taken by delay.
         */
        private const val MIN_DELAY = 800L
    }
}
