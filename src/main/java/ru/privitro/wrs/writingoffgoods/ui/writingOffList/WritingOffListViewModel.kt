/*
 * Drives a write-off list screen by combining the stored write-off goods for the sap with per-item
 * error texts, letting the user delete items or change counts and reasons, and closing the task on
 * the server. Each edit runs on the IO dispatcher against the repository and then strips that
 * item's errors on the main thread, so the combined list can re-emit from either the goods source
 * or the error source. closeTask posts Loading and builds one request line per expiration-date
 * good, counted against the stored write-offs. It then posts Success or Error and broadcasts a
 * progress event over EventBus.
 */
package ru.privitro.wrs.writingoffgoods.ui.writingOffList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import de.greenrobot.event.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.livedata.toEvent
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.expirationdates.data.ShowHideProgress
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity
import ru.privitro.wrs.expirationdates.data.remote.models.CheckDatesGoodRequest
import ru.privitro.wrs.expirationdates.domain.interactor.CheckDatesInteractor
import ru.privitro.wrs.expirationdates.domain.repository.ICheckDatesRepository
import ru.privitro.wrs.writingoffgoods.domain.model.entity.WriteOffGoods
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ConfirmWriteOffReason
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ErrorItemUI
import ru.privitro.wrs.writingoffgoods.domain.model.ui.WriteOffGoodsUI
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository

internal class WritingOffListViewModel(
    private val serverTaskId: Long,
    private val manualTaskId: Long,
    private val sap: String,
    private val isDisplay: Boolean,
    private val repository: WritingOffGoodsRepository,
    private val interactor: CheckDatesInteractor,
    private val iCheckDatesRepository: ICheckDatesRepository
) : ViewModel() {
    /**
     * Starts as an empty list so the combined list emits as soon as the goods load, before any
     * errors have been set.
     */
    private val errorItemsLiveData = MutableLiveData<List<ErrorItemUI>>(listOf())

    val isDisplayLiveData = MutableLiveData(isDisplay)

    private val _result = MutableLiveData<Event<Result<Unit>>>()
    val result: LiveData<Event<Result<Unit>>> = _result

    /**
     * Each new goods list re-subscribes to the error source, and every item gets the texts of all
     * errors whose localCode equals its own. For example, two errors for code "123" give that item
     * two texts, while items without errors get an empty list.
     */
    val writeOffListLiveData : LiveData<List<WriteOffGoodsUI>> = repository.getWriteOffGoods(sap).switchMap { list ->
        errorItemsLiveData.map { errorItems ->
            list.map {
                WriteOffGoodsUI(it, errorItems.filter {errorItem -> errorItem.localCode == it.localCode }.map { errorItem -> errorItem.textError })
            }
        }
    }

    // Fires once if the first loaded list is empty
    val goToScannerEvent: LiveData<Event<Unit>> = MediatorLiveData<Event<Unit>>().apply {
            // The source is removed after its first emission, so a list that empties later through
            // deletes never triggers the scanner.
            addSource(writeOffListLiveData) { list ->
                removeSource(writeOffListLiveData)
                if (value == null && list.isEmpty()) {
                    value = Event(Unit)
                }
            }
    }

    fun removeWriteOff(item: WriteOffGoodsUI) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteWriteOff(item.writeOff)
            removeErrorItems(item.writeOff.localCode)
        }
    }

    fun changeCount(item: WriteOffGoodsUI, newCount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A count of zero deletes the write-off instead of storing zero.
            if (newCount == 0) {
                repository.deleteWriteOff(item.writeOff)
            } else {
                repository.setWriteOffCount(sap, item.writeOff.localCode, newCount)
            }
            removeErrorItems(item.writeOff.localCode)
        }
    }

    fun changeCountAndReason(localCode: String, confirmWriteOffReason: ConfirmWriteOffReason) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.setWriteOffCountAndReason(sap, localCode, confirmWriteOffReason.count, confirmWriteOffReason.id, confirmWriteOffReason.name)
            removeErrorItems(localCode)
        }
    }

    fun setErrorItems(list: List<ErrorItemUI>) {
        // Uses a direct value assignment, so this must be called on the main thread.
        errorItemsLiveData.value = list
    }

    /**
     * Callers run on the IO dispatcher, so the update is applied on the main thread, reading the
     * current value each time; nothing is set while the value is null.
     */
    private fun removeErrorItems(localCode: String) {
        viewModelScope.launch(Dispatchers.Main) {
            errorItemsLiveData.value?.let { list ->
                errorItemsLiveData.value = list.filter {
                    it.localCode != localCode
                }
            }
        }
    }

    fun closeTask() {
        viewModelScope.launch {
            _result.postValue(Result.Loading.toEvent())
            val writeGoods = repository.getWriteGoods(sap)
            // Each expiration-date good of the manual task becomes one request line. Its write-off
            // count comes from the stored write-off with the same localCode.
            val checkDatesGoods = interactor.getExpirationDateGood(orderId = manualTaskId).map {
                CheckDatesGoodRequest(
                    orderNumber = it.orderNumber,
                    // goods number is sent with leading zeros
                    localcode = "00000000000" + it.localCode,
                    countWriteOff = it.setCountWriteOff(writeGoods)
                )
            }
            // Every throwable from the server call is logged and turned into an Error result, so
            // the coroutine still posts the result and the progress event.
            val result: Result<Unit> = try {
                iCheckDatesRepository.closeTask(serverTaskId, checkDatesGoods)
                Result.Success(Unit)
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            }
            _result.postValue(result.toEvent())
            // Posted whether closing succeeded or failed, carrying both the server and manual task
            // ids.
            EventBus.getDefault().post(
                ShowHideProgress(
                    isSelected = false,
                    parentTaskId = serverTaskId,
                    taskId = manualTaskId
                )
            )
        }
    }

    fun clearData() {
        viewModelScope.launch { repository.deleteAll() }
    }

    /**
     * Returns the count of the first write-off whose localCode matches, but only when this good's
     * isSold is not 1. The return inside the inline forEach lambda exits this function directly.
     * If nothing matches, forEach completes and let replaces its Unit with 0. For example, a good
     * with isSold 1 gives 0 even when a write-off matches it.
     */
    private fun ExpirationDateGoodEntity.setCountWriteOff(list: List<WriteOffGoods>): Int {
        return list.forEach { goods ->
            if (goods.localCode == this.localCode && isSold != 1) {
                return goods.count
            }
        }.let { 0 }
    }
}
