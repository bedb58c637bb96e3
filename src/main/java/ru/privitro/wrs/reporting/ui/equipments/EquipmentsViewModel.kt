/*
 * Backs an equipment list screen for one task. The list comes from the interactor as LiveData and
 * is mapped into a model with its items sorted by name, plus a total and a count of filled items.
 * The finish-button state is derived from that model. Loading, edits and sending to SAP all run as
 * coroutines on the IO dispatcher. Loading and sending publish Loading first, then either Success
 * or Error.
 */
package ru.privitro.wrs.reporting.ui.equipments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.reporting.domain.interactor.EquipmentInteractor
import ru.privitro.wrs.reporting.domain.model.Equipment
import ru.privitro.wrs.reporting.domain.model.EquipmentsModel

class EquipmentsViewModel(
    private val shopId: Long,
    private val taskId: Long,
    private val manualTaskId: Long,
    private val readOnly: Boolean,
    private val online: Boolean,
    private val interactor: EquipmentInteractor
) : ViewModel() {

    private val _sendToSapResultEvent = MutableLiveData<Event<Result<Unit>>>()
    val sendToSapResultEvent: LiveData<Event<Result<Unit>>> = _sendToSapResultEvent

    private val _onlineLoadingResult = MutableLiveData<Result<Unit>>()
    val onlineLoadingResult: LiveData<Result<Unit>> = _onlineLoadingResult

    /**
     * An item counts as filled when its value is non-null, so five items with three values give a
     * total of 5 and a filled count of 3.
     */
    val equipments = interactor.getEquipments(taskId, manualTaskId).map { equipments ->
        EquipmentsModel(
            equipments.sortedBy { it.name },
            equipments.size,
            equipments.count { it.value != null }
        )
    }

    /**
     * Recomputed on each emission of equipments; false when read-only, when the list is empty, or
     * when not every item is filled.
     */
    val finishButtonEnabled = equipments.map {
        !readOnly && it.equipments.isNotEmpty() && it.isFilledAll
    }

    /**
     * Runs after the property initializers above, so equipments already exists when loading
     * starts.
     */
    init {
        loadEquipments()
    }

    private fun loadEquipments() {
        // When offline nothing is fetched, and onlineLoadingResult never receives a value.
        if (online)
            viewModelScope.launch(Dispatchers.IO) {
                // postValue is used because this runs off the main thread; if both posts land
                // before the main thread handles them, observers see only the final result.
                _onlineLoadingResult.postValue(Result.Loading)
                // Failures are logged and reported as an error result
                _onlineLoadingResult.postValue(
                    try {
                        interactor.loadEquipments(taskId, manualTaskId)
                        Result.Success(Unit)
                    } catch (e: Throwable) {
                        LoggingManager.log("runCatchingResult error ${e.message}")
                        Result.Error(e)
                    }
                )
            }
    }

    /**
     * Fire-and-forget: nothing is reported back, and no LiveData here is set directly.
     */
    fun updateCount(item: Equipment, count: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateCount(item, count)
        }
    }

    fun updateComment(item: Equipment, comment: String) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateComment(item, comment)
        }
    }

    /**
     * Does nothing offline, for the same reason loadEquipments does nothing then.
     */
    fun refreshEquipments() {
        loadEquipments()
    }

    fun sendToSap() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each state is wrapped in its own Event instance.
            _sendToSapResultEvent.postValue(Event(Result.Loading))
            // Failures are logged and reported as an error result
            _sendToSapResultEvent.postValue(
                Event(
                    try {
                        interactor.sendToSap(taskId, manualTaskId)
                        Result.Success(Unit)
                    } catch (e: Throwable) {
                        LoggingManager.log("runCatchingResult error ${e.message}")
                        Result.Error(e)
                    }
                )
            )
        }
    }
}
