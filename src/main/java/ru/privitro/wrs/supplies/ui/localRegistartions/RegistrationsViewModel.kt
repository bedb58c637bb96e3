/*
 * Holds the registrations for one sap and turns user actions into navigation events or background
 * deletions. The list comes straight from the interactor's LiveData. deleteItem never edits it, so
 * a deletion appears only when that LiveData emits again.
 */
package ru.privitro.wrs.supplies.ui.localRegistartions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies

class RegistrationsViewModel(
    private val sap: String,
    private val interactor: RegistrationsInteractor,
) : ViewModel() {

    // Список всех регистраций
    val registrations: LiveData<List<RegistrationWithSupplies>> = interactor.getAllRegistrations(sap)

    // Событие для перехода на экран регистрации
    private val _goToRegistrationEvent = MutableLiveData<Event<Pair<String, Long?>>>()
    val goToRegistrationEvent: LiveData<Event<Pair<String, Long?>>> = _goToRegistrationEvent

    fun startNewRegistration() {
        // postValue can be called from any thread. The null id tells the receiver to start a new
        // registration instead of opening an existing one.
        _goToRegistrationEvent.postValue(Event(sap to null))
    }

    fun onRegistrationClick(item: RegistrationWithSupplies) {
        _goToRegistrationEvent.postValue(Event(sap to item.id))
    }

    fun deleteItem(item: RegistrationWithSupplies) {
        // Runs off the main thread, and the job is cancelled when viewModelScope is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            interactor.deleteRegistration(item.id)
        }
    }
}
