/*
 * Backs the car-info step of car registration by exposing the registration held in the shared host
 * view model and handling the save button. When confirmation is required it only posts an event
 * asking the screen for the finish dialog. Otherwise it calls updateVisible on an IO coroutine and
 * then switches the host to the timesheet step.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepCarInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel

internal class StepCarInfoViewModel(
    private val sharedViewModel: RegisterCarHostViewModel,
    private val interactor: RegistrationsInteractor,
) : ViewModel() {

    val registration: LiveData<RegistrationWithSupplies> = sharedViewModel.registration

    private val _showFinishDialogEvent = MutableLiveData<Event<Unit>>()
    val showFinishDialogEvent: LiveData<Event<Unit>>
        get() = _showFinishDialogEvent

    fun onSaveClick(isConfirmRequired: Boolean) {
        if (isConfirmRequired) completeRegistration()
        else save()
    }

    private fun save() {
        // Without a registration id in the host, saving silently does nothing.
        val registrationId = sharedViewModel.registrationId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateVisible(registrationId)
            // The step switch runs on Main only after updateVisible has returned, so the next step
            // opens after the write.
            withContext(Dispatchers.Main) {
                // Move on to the next registration step
                sharedViewModel.selectStep(RegistrationsInteractor.STEP_TIMESHEET)
            }
        }
    }

    private fun completeRegistration() {
        _showFinishDialogEvent.postValue(Event(Unit))
    }
}
