/*
 * Finishes a car registration as soon as the view model is created: it reads the registration id
 * from the shared host view model and passes it, with the isRC flag, to the interactor on the IO
 * dispatcher. Loading, success or the caught error is published through
 * completeRegistrationResult, retry reruns the same step, and backToMain hands navigation to the
 * host.
 */
package ru.privitro.wrs.supplies.ui.registerCar.completeRegistration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel

class CompleteRegistrationViewModel(
    private val sharedViewModel: RegisterCarHostViewModel,
    private val interactor: RegistrationsInteractor,
    private val isRC: Boolean,
) : ViewModel() {

    private var completeRegistrationJob: Job? = null

    private val _completeRegistrationResult = MutableLiveData<Result<Unit>>()
    val completeRegistrationResult: LiveData<Result<Unit>> = _completeRegistrationResult

    init {
        completeRegistration()
    }

    private fun completeRegistration() {
        // A call made while the previous job is still active returns at once, so repeated retries
        // during loading start no second request.
        completeRegistrationJob?.takeIf { it.isActive }?.let { return }
        completeRegistrationJob = viewModelScope.launch(Dispatchers.IO) {
            // With no registration id the job ends before Loading is posted, so observers receive
            // no state at all.
            val registrationId = sharedViewModel.registrationId?.toLong() ?: return@launch

            // postValue is used because this coroutine runs off the main thread.
            _completeRegistrationResult.postValue(Result.Loading)
            val result: Result<Unit> = try {
                interactor.completeRegistration(registrationId, isRC)
                Result.Success(Unit)
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error " + e.message)
                Result.Error(e)
            }
            _completeRegistrationResult.postValue(result)
        }
    }

    fun backToMain() {
        sharedViewModel.backToMainPage()
    }

    fun retry() {
        completeRegistration()
    }

}
