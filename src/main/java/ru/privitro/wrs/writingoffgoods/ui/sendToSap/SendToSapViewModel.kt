/*
 * Sends a write-off task to SAP through the repository as soon as the view model is created, and
 * holds the outcome in a Result live data that moves from Loading to Success or Error. The screen
 * later calls sendResult, which turns the current Result into a one-shot SendResultData event:
 * success, failure with per-item errors, or plain failure. Nothing is emitted while loading or
 * before any value has arrived.
 */
package ru.privitro.wrs.writingoffgoods.ui.sendToSap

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
import ru.privitro.wrs.writingoffgoods.domain.exception.RfcItemsException
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ErrorItemUI
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository

class SendToSapViewModel(
    private val isExpirationGoods: Boolean,
    private val sap: String,
    private val parentTaskId: Long,
    private val taskId: Long,
    private val repository: WritingOffGoodsRepository
) : ViewModel() {

    data class SendResultData(
        val isSuccess: Boolean,
        val errorItems: List<ErrorItemUI>
    )

    private val _resultLiveData = MutableLiveData<Result<String?>>()
    val resultLiveData: LiveData<Result<String?>> get() = _resultLiveData

    private val _sendResultEvent = MutableLiveData<Event<SendResultData>>()
    val sendResultEvent: LiveData<Event<SendResultData>> get() = _sendResultEvent

    init {
        uploadData(isExpirationGoods)
    }

    fun uploadData(isExpirationGoods: Boolean) {
        // The work runs on the IO dispatcher, so values are set with postValue; if the repository
        // returns before the main thread handles the first post, observers may see only the final
        // value, because postValue keeps just the latest pending one.
        viewModelScope.launch(Dispatchers.IO) {
            _resultLiveData.postValue(Result.Loading)
            _resultLiveData.postValue(
                try {
                    Result.Success(
                        repository.sendWriteOffToSap(
                            sap,
                            isExpirationGoods,
                            parentTaskId,
                            taskId
                        )
                    )
                } catch (e: Throwable) {
                    LoggingManager.log("runCatchingResult error ${e.message}")
                    // Every throwable from the call ends up here, so sendResult can later check
                    // whether it is an RfcItemsException.
                    Result.Error(e)
                }
            )
        }
    }

    fun sendResult() {
        // Reads the value on the calling thread, so a result that was posted but not yet delivered
        // is not seen; a null value sends no event.
        _resultLiveData.value?.let {
            when (it) {
                is Result.Error -> {
                    val exception = it.exception
                    if (exception is RfcItemsException) {
                        // Each error item is copied with its localCode trimmed, for example " 123
                        // " becomes "123", and all other fields are kept.
                        _sendResultEvent.call(
                            SendResultData(
                                isSuccess = false,
                                errorItems = exception.errorItems.map { item ->
                                    item.copy(localCode = item.localCode.trim())
                                }
                            )
                        )
                    } else {
                        _sendResultEvent.call(
                            SendResultData(isSuccess = false, errorItems = emptyList())
                        )
                    }
                }
                is Result.Loading -> Unit
                is Result.Success -> {
                    _sendResultEvent.call(
                        SendResultData(isSuccess = true, errorItems = emptyList())
                    )
                }
            }
        }
    }

}
