/*
 * Loads the meter readings of one response and exposes them to the screen as a Result stream,
 * choosing how to load from the open task type given at construction. Loading starts from init.
 * Each path first posts Loading, may refresh data through the interactor, then points the
 * MediatorProxy at the interactor's meter LiveData mapped into MeterDataUI successes. A failed
 * refresh posts Error and skips setting the source. Edits to indication and note go straight to
 * the interactor, and the send-dialog event carries the codes of the current successful list.
 */
package ru.privitro.wrs.ui.metersData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.privitro.wrs.common.MediatorProxy
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.domain.interactor.MetersDataInteractor
import ru.privitro.wrs.domain.model.ui.MeterDataUI

class MetersDataViewModel(private val initialData: InitialData,
                          private val interactor: MetersDataInteractor) : ViewModel() {

    private val shopId = initialData.shopId
    private val taskId = initialData.taskId
    internal val responseId = initialData.responseId
    private val openTaskType = initialData.openTaskType

    /**
     * Loaders write Loading and Error to this proxy's mutableLiveData and attach the mapped meter
     * data as its source.
     */
    private val _metersLiveData = MediatorProxy<Result<List<MeterDataUI>>>()

    private val _openSendDialogEvent = MutableLiveData<Event<List<String>>>()

    val metersLiveData: LiveData<Result<List<MeterDataUI>>>
        get() = _metersLiveData.liveData

    val openSendDialogEvent: LiveData<Event<List<String>>>
        get() = _openSendDialogEvent

    init {
        loadData()
    }

    /**
     * Can be called again to retry; it reruns the branch fixed by openTaskType, so VIEW_EXECUTOR,
     * for example, again reads stored data only.
     */
    fun loadData() {
        when (openTaskType) {
            OpenTaskType.INPUT_EXECUTOR -> loadDataForExecutorInput()
            OpenTaskType.VIEW_EXECUTOR -> loadDataForExecutorView()
            OpenTaskType.VIEW_OBSERVER -> loadDataForObserverView()
        }
    }

    private fun loadDataForExecutorInput() {
        _metersLiveData.mutableLiveData.postValue(Result.Loading)
        viewModelScope.launch(Dispatchers.IO){

            // Stays empty only on the failure path, which returns before the codes are used.
            var codes: List<String> = emptyList()
            try {
                codes = interactor.updateMeterCodes(shopId=shopId, taskId=taskId, responseId=responseId)
            }catch (err : Throwable) {
                _metersLiveData.mutableLiveData.postValue(Result.Error(err))
                err.printStackTrace()
                return@launch
            }

            // Switches to Main because LiveData map is a main-thread operation; the codes returned
            // above are passed along with responseId.
            withContext(Dispatchers.Main) {
                val source: LiveData<Result<List<MeterDataUI>>> =
                    interactor.getMetersData(responseId, codes).map { list ->
                        return@map Result.Success(list.map { MeterDataUI.mapFromLocal(it) })
                    }
                _metersLiveData.source = source
            }
        }

    }

    private fun loadDataForExecutorView() {
        _metersLiveData.mutableLiveData.postValue(Result.Loading)
        // No refresh call here: the view-only executor path maps getMetersData(responseId)
        // directly.
        val source: LiveData<Result<List<MeterDataUI>>> =
            interactor.getMetersData(responseId).map { list ->
                return@map Result.Success(list.map { MeterDataUI.mapFromLocal(it) })
            }
        _metersLiveData.source = source
    }

    private fun loadDataForObserverView() {
        _metersLiveData.mutableLiveData.postValue(Result.Loading)
        // Runs on viewModelScope's default dispatcher; the interactor refresh must finish without
        // throwing before the meter data is read.
        viewModelScope.launch {
            try {
                interactor.updateMetersDataFromResponse(taskId=taskId, responseId=responseId)
            }catch (err : Throwable) {
                _metersLiveData.mutableLiveData.postValue(Result.Error(err))
                err.printStackTrace()
                return@launch
            }
            withContext(Dispatchers.Main) {
                val source: LiveData<Result<List<MeterDataUI>>> =
                    interactor.getMetersData(responseId).map { list ->
                        return@map Result.Success(list.map { MeterDataUI.mapFromLocal(it) })
                    }
                _metersLiveData.source = source
            }
        }
    }

    fun setIndication(item : MeterDataUI, indication : Double?) {
        viewModelScope.launch {
            // Keyed by the item's own responseId and code, not the view model's responseId; a null
            // indication is passed through as is.
            interactor.setIndication(id=item.responseId, code=item.code, indication=indication)
        }
    }

    fun setNote(item : MeterDataUI, note : String?) {
        viewModelScope.launch {
            interactor.setNote(id=item.responseId, code=item.code, note=note)
        }
    }

    fun openSendDialog() {
        // Only a Success snapshot yields codes; Loading, Error or no value yet opens nothing.
        val data = metersLiveData.value
        if (data != null && data is Result.Success) {
            val codes = data.data.map { it.code }
            _openSendDialogEvent.call(codes)
        }
    }


    data class InitialData(val shopId: Long, val taskId: Long, val responseId: Long,
                           val openTaskType: OpenTaskType)

    enum class OpenTaskType {
        INPUT_EXECUTOR, VIEW_EXECUTOR, VIEW_OBSERVER;

        /**
         * True for both view types, false only for INPUT_EXECUTOR.
         */
        val isTaskClosed: Boolean
            get() = this == VIEW_OBSERVER || this == VIEW_EXECUTOR

        companion object {
            /**
             * isObserver matters only when isView is true: (true, true) gives VIEW_OBSERVER,
             * (true, false) gives VIEW_EXECUTOR, and isView false gives INPUT_EXECUTOR whatever
             * isObserver is.
             */
            fun getType(isView: Boolean, isObserver: Boolean): OpenTaskType {
                return when {
                    isView && isObserver  -> return VIEW_OBSERVER
                    isView && !isObserver -> return VIEW_EXECUTOR
                    else                  -> INPUT_EXECUTOR
                }
            }
        }
    }
}
