/*
 * Backs a screen for one print task: it loads the task as LiveData, turns it into UI models, and
 * passes user actions to the repository inside viewModelScope coroutines. Results return to the UI
 * as LiveData of Event values, and one network state is shared by the preview and print calls.
 * deletePrintTask, getPreview and sendToPrint read printTaskLiveData.value, so they do nothing
 * until that mapped LiveData holds a value, and a mapped LiveData only gets one while it is
 * observed.
 */
package ru.privitro.wrs.priceprinting.ui.printTask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.mapper.Mapper
import ru.privitro.wrs.priceprinting.domain.model.ui.IPrintTaskItem
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceItemUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceListUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintTaskUI
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository

class PrintTaskViewModel(
    private val printTaskId: Long,
    printTaskType: PrintTaskType,
    private val repository: PricePrintingRepository
) : ViewModel() {

    private val _networkStateLiveData: MutableLiveData<NetworkState> = MutableLiveData()
    val networkStateLiveData: LiveData<NetworkState> get() = _networkStateLiveData

    /**
     * The source is picked once, at construction, from printTaskType. Both branches are mapped to
     * PrintTaskUI, so code that reads the task never checks its type.
     */
    val printTaskLiveData: LiveData<PrintTaskUI> = when (printTaskType) {
        PrintTaskType.PRICE_TAGS -> repository.getPrintTaskWithPrice(printTaskId).map { Mapper.mapToUI(it) }
        PrintTaskType.PRICE_LISTS -> repository.getPrintTaskWithPriceList(printTaskId).map { Mapper.mapToUI(it) }
    }

    private val _selectTaskItemEvent: MutableLiveData<Event<SelectTaskItemAction>> = MutableLiveData()
    private val _createPreviewEvent: MutableLiveData<Event<Result<PrintPreview>>> = MutableLiveData()
    private val _createPrintJobEvent: MutableLiveData<Event<Result<Unit>>> = MutableLiveData()
    private val _goBackEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val selectTaskItemEvent: LiveData<Event<SelectTaskItemAction>> get() = _selectTaskItemEvent
    val createPreviewEvent: LiveData<Event<Result<PrintPreview>>> get() = _createPreviewEvent
    val createPrintJobEvent: LiveData<Event<Result<Unit>>> get() = _createPrintJobEvent
    val goBackEvent: LiveData<Event<Unit>> get() = _goBackEvent

    /**
     * Returns silently if no task has loaded yet. The go-back event is posted only after
     * deletePrintTask returns, so nothing is posted if that call throws.
     */
    fun deletePrintTask() {
        val printTask = printTaskLiveData.value?.task ?: return
        viewModelScope.launch(Dispatchers.IO) {
            repository.deletePrintTask(printTask)
            _goBackEvent.post()
        }
    }

    /**
     * Deletes by id on the IO dispatcher and posts no event. Any IPrintTaskItem that is neither
     * PriceItemUI nor PriceListUI throws on the calling thread before anything is launched.
     */
    fun deleteTaskItem(item: IPrintTaskItem) {
        when (item) {
            is PriceItemUI -> viewModelScope.launch(Dispatchers.IO) {
                repository.deletePriceItem(item.id)
            }
            is PriceListUI -> viewModelScope.launch(Dispatchers.IO) {
                repository.deletePriceList(item.id)
            }
            else -> throw IllegalArgumentException("Unknown IPrintTaskItem type")
        }
    }

    /**
     * Pairs the item's own id with the constructor's printTaskId, so whoever handles the event
     * knows both the item and the task it belongs to.
     */
    fun selectTaskItem(item: IPrintTaskItem) {
        when (item) {
            is PriceItemUI -> _selectTaskItemEvent.call(
                SelectTaskItemAction.PriceItem(
                    id = item.id, printTaskId = printTaskId
                )
            )
            is PriceListUI -> _selectTaskItemEvent.call(
                SelectTaskItemAction.PriceList(
                    id = item.id, printTaskId = printTaskId
                )
            )
            else -> throw IllegalArgumentException("Unknown IPrintTaskItem type")
        }
    }

    /**
     * The order is LOADING, map the request, call the repository, post the event, then SUCCESS. If
     * the request has no elements, the state goes straight back to SUCCESS and no preview event is
     * posted. A failure is logged and wrapped in Result.Error, yet the state still ends as
     * SUCCESS, so errors reach the UI only through createPreviewEvent.
     */
    fun getPreview() {
        val printTaskUI = printTaskLiveData.value ?: return
        viewModelScope.launch {
            _networkStateLiveData.postValue(NetworkState.LOADING)
            val printJobRequest = Mapper.mapToRemote(printTaskUI)
            if (printJobRequest.elements.isEmpty()) {
                _networkStateLiveData.postValue(NetworkState.SUCCESS)
                return@launch
            }
            val printJobPreviewResponse: Result<PrintPreview> = try {
                Result.Success(Mapper.mapToUI(repository.createPrintJobPreview(printJobRequest)))
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            }
            _createPreviewEvent.postValue(
                Event(
                    printJobPreviewResponse
                )
            )
            _networkStateLiveData.postValue(NetworkState.SUCCESS)
        }
    }

    /**
     * Follows the same steps as getPreview, but ignores the return value of createPrintJob and
     * reports only success or failure as Result<Unit>.
     */
    fun sendToPrint() {
        val printTaskUI = printTaskLiveData.value ?: return
        viewModelScope.launch {
            _networkStateLiveData.postValue(NetworkState.LOADING)
            val printJobRequest = Mapper.mapToRemote(printTaskUI)
            if (printJobRequest.elements.isEmpty()) {
                _networkStateLiveData.postValue(NetworkState.SUCCESS)
                return@launch
            }
            val printJobResponse: Result<Unit> = try {
                repository.createPrintJob(printJobRequest)
                Result.Success(Unit)
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            }
            _createPrintJobEvent.postValue(
                Event(
                    printJobResponse
                )
            )
            _networkStateLiveData.postValue(NetworkState.SUCCESS)
        }
    }

    /**
     * Updates the flag for the whole task by printTaskId. No result, error or network state is
     * reported.
     */
    fun setInStock(isInStock: Boolean) {
        viewModelScope.launch {
            repository.setInStock(printTaskId, isInStock)
        }
    }

    /**
     * Carries the target of a tap on a list item: the item id and the id of the task that owns it.
     */
    sealed class SelectTaskItemAction {

        data class PriceItem(
            val id: Long,
            val printTaskId: Long
        ) : SelectTaskItemAction()

        data class PriceList(
            val id: Long,
            val printTaskId: Long
        ) : SelectTaskItemAction()

    }

}
