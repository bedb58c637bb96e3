/*
 * Holds the shared state of a multi-step car registration screen: the registration being edited,
 * the selected step and the per-step states derived from both. The registration arrives through a
 * MediatorProxy whose source setRegistration swaps. stepsState rebuilds a four-entry StepState map
 * whenever the registration or the selected step changes. On creation, the initial id decides
 * whether a stored registration is loaded or a blank one is emitted, and the current step is
 * fetched on the IO dispatcher. Entered supplies are kept in a plain list, and returning to the
 * main page is signalled through an Event.
 */
package ru.privitro.wrs.supplies.ui.registerCar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.supplies.common.MediatorProxy
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies
import ru.privitro.wrs.supplies.domain.model.SimpleSupply
import ru.privitro.wrs.supplies.domain.model.StepState

class RegisterCarHostViewModel(
    val sap: String,
    initialRegistrationId: Long,
    private val interactor: RegistrationsInteractor
) : ViewModel() {

    /**
     * EMPTY_REGISTRATION_ID becomes null, so the rest of the class treats a new registration as a
     * null id rather than -1.
     */
    var registrationId: Long? = if (initialRegistrationId == EMPTY_REGISTRATION_ID) null else initialRegistrationId

    /**
     * updateSupplies replaces the contents. This is a plain list, not LiveData, so nothing is
     * notified when it changes.
     */
    val cachedSupplies = mutableListOf<SimpleSupply>()

    private val _registration = MediatorProxy<RegistrationWithSupplies>()
    val registration: LiveData<RegistrationWithSupplies> = _registration.liveData

    private val _selectedStep = MutableLiveData<Int>()
    val selectedStep: LiveData<Int> = _selectedStep

    private val _backToMainPageEvent = MutableLiveData<Event<Unit>>()
    val backToMainPageEvent: LiveData<Event<Unit>> = _backToMainPageEvent

    val toolbarSubtitle = MutableLiveData<String>()

    /**
     * switchMap subscribes afresh to selectedStep for each registration value, so the map is
     * rebuilt when either source changes. Nothing is emitted until both sources have a value.
     */
    val stepsState = registration.switchMap { info ->
        selectedStep.map {
            // The conditions are checked in order, and the first unmet one decides which step is
            // ENABLED. For example, if supplies are present but isVisibleInfo is false, step 1 is
            // COMPLETED, step 2 is ENABLED, and steps 3 and 4 are DISABLED.
            val state = when {
                //нет расходников
                info.supplies.isEmpty() -> mapOf(
                    1 to StepState(StepState.State.ENABLED, false),
                    2 to StepState(StepState.State.DISABLED, false),
                    3 to StepState(StepState.State.DISABLED, false),
                    4 to StepState(StepState.State.DISABLED, false)
                )
                //есть расходники, но расходные материалы не заполнены
                !info.isVisibleInfo -> mapOf(
                    1 to StepState(StepState.State.COMPLETED, false),
                    2 to StepState(StepState.State.ENABLED, false),
                    3 to StepState(StepState.State.DISABLED, false),
                    4 to StepState(StepState.State.DISABLED, false)
                )
                //расходные материалы заполнены, заполнены времена машины, зарегистрировать на выезд еще нельзя
                !info.isDepartureValid -> mapOf(
                    1 to StepState(StepState.State.COMPLETED, false),
                    2 to StepState(StepState.State.COMPLETED, false),
                    3 to StepState(StepState.State.ENABLED, false),
                    4 to StepState(StepState.State.DISABLED, false)
                )
                //все заполнено, можно зарегистрировать на выезд
                else -> mapOf(
                    1 to StepState(StepState.State.COMPLETED, false),
                    2 to StepState(StepState.State.COMPLETED, false),
                    3 to StepState(StepState.State.COMPLETED, false),
                    4 to StepState(StepState.State.ENABLED, false)
                )
            }
            // A new map is built on every emission, so only the current selection carries the
            // flag. A step number outside 1..4 leaves every entry unselected.
            state[it]?.selected = true
            state
        }
    }

    companion object {
        const val EMPTY_REGISTRATION_ID = -1L
    }

    init {
        val regId = registrationId
        // Without an id, a blank RegistrationWithSupplies is emitted so that stepsState still
        // produces a value, with step 1 enabled because supplies are empty.
        when {
            regId != null -> setRegistration(regId)
            else -> _registration.source = liveData { emit(RegistrationWithSupplies()) }
        }
        // regId may be null here for a new registration. postValue is needed because this runs off
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _selectedStep.postValue(interactor.getCurrentStep(regId))
        }
    }

    /**
     * Also updates registrationId, so later reads of the id match the registration now being
     * observed.
     */
    fun setRegistration(id: Long) {
        registrationId = id
        _registration.source = interactor.getRegistrationLiveData(id)
    }

    fun selectStep(step: Int) {
        // Skips the post when the step is already the current value, which avoids recomputing
        // stepsState for nothing.
        if (selectedStep.value != step) {
            _selectedStep.postValue(step)
        }
    }

    fun setToolbarSubtitle(subtitle: String){
        toolbarSubtitle.postValue(subtitle)
    }

    /**
     * The map keys are dropped. Only the values are kept, in the map's iteration order.
     */
    fun updateSupplies(supplies: Map<String, SimpleSupply>) {
        cachedSupplies.clear()
        cachedSupplies.addAll(supplies.values)
    }

    fun backToMainPage(){
        // A new Event is created on each call, so every call posts a distinct value.
        _backToMainPageEvent.postValue(Event(Unit))
    }
}
