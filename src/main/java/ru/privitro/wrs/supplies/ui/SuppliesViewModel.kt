/*
 * Backs a supplies screen with two navigation events, a busy flag and a splash-screen signal. On
 * creation it raises and clears activityScreenState around queuing a splash signal, then refreshes
 * the user's SAP stores through OrgStructRepository to decide isRC. goToNextScreen picks a
 * navigation event from the registration count for a SAP code, and getAppLanguage passes straight
 * through to RegistrationsInteractor. Coroutines run on the injected dispatcher, IO by default.
 */
package ru.privitro.wrs.supplies.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor

class SuppliesViewModel(
    private val registrationsInteractor: RegistrationsInteractor,
    private val orgStructRepository: OrgStructRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val _goToRegistrationsEvent = MutableLiveData<Event<String>>()
    val goToRegistrationsEvent: LiveData<Event<String>> = _goToRegistrationsEvent

    private val _goToNewRegistrationEvent = MutableLiveData<Event<String>>()
    val goToNewRegistrationEvent: LiveData<Event<String>> = _goToNewRegistrationEvent

    private val _activityScreenState = MutableStateFlow(false)
    val activityScreenState: StateFlow<Boolean> = _activityScreenState.asStateFlow()

    /**
     * BUFFERED lets the trySend in init succeed before anything collects, and receiveAsFlow hands
     * each queued value to a single collector.
     */
    private val _openSplashScreenEvent = Channel<Boolean>(Channel.BUFFERED)
    val openSplashScreenEvent: Flow<Boolean> = _openSplashScreenEvent.receiveAsFlow()

    /**
     * Stays false until the store update in init completes, and also when that update fails or
     * returns anything other than one "RC" store.
     */
    var isRC = false

    init {
        viewModelScope.launch(dispatcher) {
            _activityScreenState.value = true
            _openSplashScreenEvent.trySend(true)
            _activityScreenState.value = false

            // A user with exactly one store of type "RC" is treated as RC
            orgStructRepository.updateSapStores().onSuccess { userSapStores ->
                if (userSapStores.size == 1) {
                    if (userSapStores[0].type == "RC") isRC = true
                }
            }
        }
    }

    fun goToNextScreen(sap: String) {
        viewModelScope.launch(dispatcher) {
            // A count of 3 posts goToRegistrationsEvent and 0 posts goToNewRegistrationEvent, both
            // carrying the same SAP code; postValue is used because this runs on the dispatcher,
            // not the main thread.
            if (registrationsInteractor.getRegistrationsCount(sap) > 0)
                _goToRegistrationsEvent.postValue(Event(sap))
            else
                _goToNewRegistrationEvent.postValue(Event(sap))
        }
    }

    fun getAppLanguage(): Language = registrationsInteractor.getAppLanguage()

}
