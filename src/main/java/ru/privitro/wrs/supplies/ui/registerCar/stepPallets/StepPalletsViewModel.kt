/*
 * Backs the pallets step by editing the pallet counts and comment of the registration shared
 * through the host view model, and by requesting the finish dialog. Each edit compares the new
 * value with the current registration and skips unchanged values. It then needs the host's
 * registration id as a Long and writes through the interactor on an IO coroutine.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepPallets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.domain.model.PalletsStep
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel

internal class StepPalletsViewModel(
    private val sharedViewModel: RegisterCarHostViewModel,
    private val interactor: RegistrationsInteractor,
) : ViewModel() {

    val registration: LiveData<RegistrationWithSupplies> = sharedViewModel.registration

    private val _showFinishDialogEvent = MutableLiveData<Event<Unit>>()
    val showFinishDialogEvent: LiveData<Event<Unit>>
        get() = _showFinishDialogEvent

    fun changePalletsCount(newValue: Int, step: PalletsStep) {
        // Only the field matching the step kind is compared. For example, Got with palletsGot 5
        // and newValue 5 makes no call. While registration has no value the comparison with null
        // is false, so the write proceeds.
        when (step) {
            is PalletsStep.Got -> if (newValue == registration.value?.palletsGot) return
            is PalletsStep.Sent -> if (newValue == registration.value?.palletsSent) return
            is PalletsStep.Remained -> if (newValue == registration.value?.palletsRemained) return
        }

        // A missing id drops the change without any write.
        val registrationId = sharedViewModel.registrationId?.toLong() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updatePallets(
                registrationId = registrationId,
                step = step,
                count = newValue
            )
        }
    }

    fun updateComment(comment: String) {
        // The same null rule applies: with no registration loaded, any comment is written.
        if (comment == registration.value?.comment) return

        val registrationId = sharedViewModel.registrationId?.toLong() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateComment(
                registrationId = registrationId,
                comment = comment
            )
        }
    }

    fun completeRegistration() {
        // postValue may be called from any thread and delivers the event on the main thread.
        _showFinishDialogEvent.postValue(Event(Unit))
    }
}
