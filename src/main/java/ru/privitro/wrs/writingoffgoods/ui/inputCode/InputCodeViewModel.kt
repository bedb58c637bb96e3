/*
 * Checks the entered text and turns it into navigation or error events for the fragment. A barcode
 * search calls the repository in a viewModelScope coroutine, moves networkState through LOADING to
 * SUCCESS or ERROR, and posts the local code found. A local code or name search does no repository
 * work and sends the query on as a navigation event. Empty input in either search raises
 * EmptyFieldException without touching networkState.
 */
package ru.privitro.wrs.writingoffgoods.ui.inputCode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.writingoffgoods.domain.exception.EmptyFieldException
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository

class InputCodeViewModel(
        private val repository: WritingOffGoodsRepository
) : ViewModel() {

    private val _networkState = MutableLiveData<NetworkState>()
    val networkState: LiveData<NetworkState>
        get() = _networkState

    private val _openGoodInfoScreenEvent = MutableLiveData<Event<String>>()
    val openGoodInfoScreenEvent: LiveData<Event<String>>
        get() = _openGoodInfoScreenEvent

    private val _openSearchGoodsScreenEvent = MutableLiveData<Event<String>>()
    val openSearchGoodsScreenEvent: LiveData<Event<String>>
        get() = _openSearchGoodsScreenEvent

    private val _showErrorEvent = MutableLiveData<Event<Throwable>>()
    val showErrorEvent: LiveData<Event<Throwable>>
        get() = _showErrorEvent

    fun searchByBarcode(barcode: String) {
        if (barcode.isEmpty()) {
            _showErrorEvent.call(EmptyFieldException())
            return
        }

        viewModelScope.launch {
            // postValue is used because this runs inside the coroutine.
            _networkState.postValue(NetworkState.LOADING)

            runCatching {
                repository.getLocalCodeByBarcode(barcode)
            }.onSuccess { localCode ->
                _openGoodInfoScreenEvent.post(localCode)
                // The navigation event is posted before SUCCESS, so the screen opens while the
                // main group reappears.
                _networkState.postValue(NetworkState.SUCCESS)
            }.exceptionOrNull()?.let { error ->
                _networkState.postValue(NetworkState.ERROR(error))
                // A failure is both stored in networkState, which restores the main group, and
                // shown as a dialog.
                _showErrorEvent.post(error)
            }
        }
    }

    fun searchByLocalCodeOrName(query: String) {
        if (query.isEmpty()) {
            _showErrorEvent.call(EmptyFieldException())
            return
        }

        // No loading state is set here; the query is passed on unchanged, with no trimming.
        _openSearchGoodsScreenEvent.call(query)
    }
}
