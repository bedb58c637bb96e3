/*
 * Uploads meter data for one task response as soon as the view model is created and exposes the
 * outcome as LiveData. The upload posts Loading and then Success or Error to resultLiveData, and
 * sendResult later turns the current result into a one-shot boolean event for the screen.
 */
package ru.privitro.wrs.ui.sendMetersData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.domain.interactor.MetersDataInteractor

class SendMetersDataViewModel(
    private val taskId: Long,
    private val responseId: Long,
    private val codes: List<String>,
    private val interactor: MetersDataInteractor
) : ViewModel() {

    private val _resultLiveData = MutableLiveData<Result<Unit>>()
    val resultLiveData: LiveData<Result<Unit>>
        get() = _resultLiveData

    private val _sendResultEvent = MutableLiveData<Event<Boolean>>()
    val sendResultEvent: LiveData<Event<Boolean>>
        get() = _sendResultEvent

    init {
        uploadData()
    }

    fun uploadData() {
        // Runs on the IO dispatcher, which is why the results go through postValue; any Throwable
        // is logged and becomes Result.Error.
        viewModelScope.launch(Dispatchers.IO) {
            _resultLiveData.postValue(Result.Loading)
            _resultLiveData.postValue(
                try {
                    interactor.sendMetersData(taskId, responseId, codes)
                    Result.Success(Unit)
                } catch (e: Throwable) {
                    LoggingManager.log("runCatchingResult error ${e.message}")
                    Result.Error(e)
                }
            )
        }
    }

    /**
     * Emits true only when the current result is Success; Loading or Error emit false, and nothing
     * is emitted while no value has been set yet.
     */
    fun sendResult() {
        _resultLiveData
            .value
            ?.let { _sendResultEvent.call(it is Result.Success<*>) }
    }
}
