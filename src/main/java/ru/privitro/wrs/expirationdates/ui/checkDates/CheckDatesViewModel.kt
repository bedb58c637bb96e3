/*
 * Drives a screen that lists the goods of one expiration-date check task and marks each one as
 * sold or unsold. On creation it loads the task data in the background and posts an errorGetData
 * event if that load fails. The goods list is a Flow from the interactor, mapped to UI items and
 * shared as a StateFlow. Marking a good with the state it already has clears its selection
 * instead. openExp and sendGoods build a sold/unsold summary or close the task. Closing sends each
 * good's write-off count to the repository and posts Loading, then Success or Error.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.core.livedata.toEvent
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.expirationdates.data.remote.models.CheckDatesGoodRequest
import ru.privitro.wrs.expirationdates.data.remote.models.CountItems
import ru.privitro.wrs.expirationdates.domain.interactor.CheckDatesInteractor
import ru.privitro.wrs.expirationdates.domain.models.GoodsCount
import ru.privitro.wrs.expirationdates.domain.repository.ICheckDatesRepository
import ru.privitro.wrs.expirationdates.ui.common.mappers.CheckDatesMapper

class CheckDatesViewModel(
    private val parentTaskId: Long,
    private val taskId: Long,
    private val shopId: Long,
    private val interactor: CheckDatesInteractor,
    private val checkDatesMapper: CheckDatesMapper,
    private val shopRepo: ShopRepo,
    private val iCheckDatesRepository: ICheckDatesRepository
) : ViewModel() {

    /**
     * True while the latest list emission is being mapped to UI items, false once mapping ends.
     */
    private val _viewState = MutableLiveData<Boolean>()
    val viewState: LiveData<Boolean> =_viewState

    private val _error = MutableLiveData<Event<Throwable>>()
    val error: LiveData<Event<Throwable>>
        get() = _error

    private val _errorGetData = MutableLiveData<Event<Boolean>>()
    val errorGetData: LiveData<Event<Boolean>>
        get() = _errorGetData

    private val _finishExp = MutableLiveData<Event<GoodsCount>>()
    val finishExp: LiveData<Event<GoodsCount>>
        get() = _finishExp

    private val _finishTaskResultEvent = MutableLiveData<Event<Result<Unit>>>()
    val finishTaskResultEvent: LiveData<Event<Result<Unit>>> = _finishTaskResultEvent

    /**
     * Each emission from the interactor posts true, maps every item, then posts false. Because
     * postValue can merge quick updates, observers may see only the final false.
     */
    private val _goods : Flow<List<CheckDateItemUI>> =
        interactor.getItemsForTask(taskId).map {
            _viewState.postValue(true)
            val uiItems = it.map {
                    checkDatesMapper.domainToUi(it)
                }
            _viewState.postValue(false)
            uiItems
        }

    /**
     * Upstream collection runs only while there are subscribers, and the empty list is the value
     * seen before the first emission.
     */
    val goods: StateFlow<List<CheckDateItemUI>> = _goods.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

    val notSelectedCount =
        interactor.getCountNotSelected(taskId)

    private  val _openBottomDialog = MutableLiveData<Event<GoodsCount>>()
    val openBottomDialog: LiveData<Event<GoodsCount>>
        get() = _openBottomDialog

    /**
     * Runs once per ViewModel instance. The posted false only signals a failed load and carries no
     * other meaning.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val isOkGetData = iCheckDatesRepository.getDataOnline(taskId = taskId, id = parentTaskId)
            if(!isOkGetData){
                _errorGetData.postValue(false.toEvent())
            }
        }
    }

    /**
     * Works as a toggle. When isSold is null or 0 the good is marked sold. When it is already 1,
     * the selection is cleared, so a second tap undoes the first.
     */
    fun setSoldGood(localCode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val good = interactor.getExpirationIdGoods(taskId, localCode.toLong())
            if (good.isSold == null || good.isSold != 1) {
                interactor.setSoldGood(taskId, localCode)
            } else {
                deleteSelect(taskId, localCode)
            }
        }
    }

    /**
     * Mirror of setSoldGood keyed on 0. When isSold is null or 1 the good is marked unsold. When
     * it is already 0, the selection is cleared.
     */
    fun setUnsoldGood(localCode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val good = interactor.getExpirationIdGoods(taskId, localCode.toLong())
            if (good.isSold == null || good.isSold != 0) {
                interactor.setUnsoldGood(taskId, localCode)
            } else {
                deleteSelect(taskId, localCode)
            }
        }
    }

    /**
     * Starts its own coroutine, so callers return without waiting for the delete.
     */
    private fun deleteSelect(idTask: Long, localCode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.deleteSelect(idTask, localCode)
        }
    }

    /**
     * Loading is posted before any work so the UI can show progress until the result event
     * arrives.
     */
    fun closeTaskGoods() {
        viewModelScope.launch {
            _finishTaskResultEvent.postValue(Event(Result.Loading))

            // Each localCode gets eleven leading zeros, and goods marked sold send a write-off of
            // 0. For example, code 123 with isSold 0 and countWriteOff 4 becomes "00000000000123"
            // with 4, while the same good with isSold 1 sends 0.
            val requestEntity = interactor.getExpirationDateGood(taskId)
                .map { item ->
                    CheckDatesGoodRequest(
                        orderNumber = item.orderNumber,
                        localcode = "00000000000${item.localCode}",
                        countWriteOff = if (item.isSold == null || item.isSold != 1) item.countWriteOff else 0
                    )
                }

            // Any throwable from closeTask is logged and turned into Result.Error instead of
            // ending the coroutine.
            val result: Result<Unit> = try {
                iCheckDatesRepository.closeTask(parentTaskId, requestEntity)
                Result.Success(Unit)
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            }

            _finishTaskResultEvent.postValue(Event(result))
        }
    }

    /**
     * When false, the summary goes out through finishExp. When true, the task is closed at once
     * with no summary.
     */
    fun openExp(isGoodsSold: Boolean) {
        viewModelScope.launch {
            if (!isGoodsSold) {
                openBottomDialog(isGoodsSold)
            } else
                closeTaskGoods()
        }
    }

    /**
     * isShow picks the target: openBottomDialog when true, finishExp when false. Any exception
     * from the count, shop or list queries is posted to error instead.
     */
    private fun openBottomDialog(isShow: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val countSold = interactor.getCountSoldGoods(taskId)
                val countUnSold = interactor.getCountUnsoldGood(taskId)
                val address = shopRepo.getShopById(shopId)?.sap
                val unsoldGoodLists = interactor.getUnsoldGood(taskId)
                // Rows sharing a localCode become one entry whose count is the row count and whose
                // item is the first row. For example, three rows with code 5 become one entry with
                // count 3.
                val unsoldGoodsByLocalCode = unsoldGoodLists.groupBy { it.localCode }
                val newList = unsoldGoodsByLocalCode.map { (_, value) ->
                    CountItems(count = value.size, item = value[0])
                }
                // A missing shop or a null sap yields an empty sap string.
                val goodsCount = GoodsCount(
                    unsoldCount = countUnSold,
                    soldCount = countSold,
                    itemsUnsold = newList,
                    sap = address ?: ""
                )
                if (isShow)
                    _openBottomDialog.postValue(Event(goodsCount))
                else
                    _finishExp.postValue(Event(goodsCount))
            } catch (e: Throwable) {
                _error.post(e)
            }
        }
    }

    /**
     * runCatching only guards starting the inner coroutine. Failures inside openBottomDialog are
     * already posted to error by that method.
     */
    fun sendGoods() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                openBottomDialog(true)
            }.onFailure {
                _error.post(it)
            }
        }
    }

    data class WriteOffGoods(
        val sap: String,
        val localCode: String,
        val name: String?,
        val count: Int,
        val reasonId: Int,
        val reason: String
    )
}
