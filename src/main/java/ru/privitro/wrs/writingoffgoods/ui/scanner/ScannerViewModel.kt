/*
 * Resolves a scanned barcode to a local code through the repository, running the lookup in
 * viewModelScope. It reports progress as LOADING followed by SUCCESS or ERROR. It also posts the
 * found code or the failure wrapped in Event, which the fragment uses to navigate or to show an
 * error.
 */
package ru.privitro.wrs.writingoffgoods.ui.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository

class ScannerViewModel(private val repository: WritingOffGoodsRepository) : ViewModel() {

    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState> = _networkStateLiveData

    private val _openGoodInfoScreenEvent = MutableLiveData<Event<String>>()
    val openGoodInfoScreenEvent: LiveData<Event<String>> = _openGoodInfoScreenEvent

    private val _showErrorEvent = MutableLiveData<Event<Throwable>>()
    val showErrorEvent: LiveData<Event<Throwable>> = _showErrorEvent

    /**
     * Each call starts its own coroutine, so the state shows LOADING until that lookup ends.
     */
    fun getLocalCode(barcode: String) {
        viewModelScope.launch {
            _networkStateLiveData.postValue(NetworkState.LOADING)

            // Any exception thrown by the lookup goes to onFailure instead of escaping the
            // coroutine.
            runCatching {
                repository.getLocalCodeByBarcode(barcode)
            }.onSuccess {
                _openGoodInfoScreenEvent.post(it)
                _networkStateLiveData.postValue(NetworkState.SUCCESS)
            }.onFailure {
                // The same Throwable feeds both the error dialog event and the ERROR state.
                _showErrorEvent.post(it)
                _networkStateLiveData.postValue(NetworkState.ERROR(it))
            }
        }
    }
}
