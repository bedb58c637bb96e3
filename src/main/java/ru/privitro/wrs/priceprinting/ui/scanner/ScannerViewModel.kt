/*
 * Resolves a scanned barcode into a local code through the repository and reports the outcome to
 * the UI through three LiveData streams: a loading state, a one-shot result event and a one-shot
 * error event. Each getLocalCode call runs on the IO dispatcher inside viewModelScope, so the
 * lookup is cancelled together with the ViewModel.
 */
package ru.privitro.wrs.priceprinting.ui.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository

class ScannerViewModel(
    private val repository: PricePrintingRepository
) : ViewModel() {
    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState>
        get() = _networkStateLiveData

    private val _localCodeEvent = MutableLiveData<Event<String>>()
    val localCodeEvent: LiveData<Event<String>>
        get() = _localCodeEvent

    private val _showErrorEvent = MutableLiveData<Event<Throwable>>()
    val showErrorEvent: LiveData<Event<Throwable>> = _showErrorEvent

    fun getLocalCode(barcode: String) {
        // Values are posted rather than set because this coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _networkStateLiveData.postValue(NetworkState.LOADING)
            runCatching {
                repository.getLocalCodeByBarcode(barcode)
            }.onSuccess {
                _localCodeEvent.post(it)
                _networkStateLiveData.postValue(NetworkState.SUCCESS)
            }.onFailure {
                // A failure produces both an error event and an ERROR state carrying the same
                // throwable.
                _showErrorEvent.post(it)
                _networkStateLiveData.postValue(NetworkState.ERROR(it))
            }
        }
    }

}
