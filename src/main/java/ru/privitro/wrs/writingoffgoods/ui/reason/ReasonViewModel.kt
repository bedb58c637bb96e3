/*
 * Loads write-off reasons from the repository, tracks the chosen reason and the entered count, and
 * derives the confirm button state and a one-shot confirm event. loadData runs on creation, clears
 * the selection, posts Loading, then posts Success or Error and preselects the reason whose id
 * equals selectedReasonId. The reason items and the enabled flag are recomputed whenever the
 * selection changes.
 */
package ru.privitro.wrs.writingoffgoods.ui.reason

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.livedata.toEvent
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.writingoffgoods.domain.mapper.Mapper
import ru.privitro.wrs.writingoffgoods.domain.model.remote.WriteOffReason
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ConfirmWriteOffReason
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ReasonItem
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository

class ReasonViewModel(
    private val selectedReasonId: Int,
    private val repository: WritingOffGoodsRepository
) : ViewModel() {

    private val _reasonLiveData = MutableLiveData<Result<List<WriteOffReason>>>()
    /**
     * Null means no reason is chosen, including when the preselected id is not in the loaded list.
     */
    private val _selectedReasonLiveData = MutableLiveData<WriteOffReason?>()

    // Maps loaded reasons to UI items, marking the currently selected one
    val reasonLiveData: LiveData<Result<List<ReasonItem>>> = _reasonLiveData.switchMap { result ->
        _selectedReasonLiveData.map { selectedReason ->
            when (result) {
                is Result.Loading -> result
                is Result.Success -> Result.Success(
                    result.data.map { reason ->
                        Mapper.mapToUI(
                            reason,
                            selectedReason?.id == reason.id
                        )
                    }
                )
                is Result.Error -> Result.Error(result.exception)
            }
        }
    }

    private val _writeOffCountLiveData = MutableLiveData<Int>()

    /**
     * Emits nothing until setWriteOffCount has been called, since switchMap waits for its source;
     * after that it is true when a reason is selected and the count is not zero.
     */
    val isConfirmEnabled: LiveData<Boolean> = _writeOffCountLiveData.switchMap {
        _selectedReasonLiveData.map { selectedReason ->
            selectedReason != null && (it == null || it != 0)
        }
    }

    private val _confirmEvent = MutableLiveData<Event<ConfirmWriteOffReason>>()

    val confirmEvent: LiveData<Event<ConfirmWriteOffReason>>
        get() = _confirmEvent

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // Clearing first stops a selection from an earlier load from marking items in the new
            // list.
            _selectedReasonLiveData.postValue(null)
            _reasonLiveData.postValue(Result.Loading)
            val result: Result<List<WriteOffReason>> = try {
                val list = repository.getWriteOffReasons()
                val selectedReason = list.find { it.id == selectedReasonId }
                // For example, with reasons 1, 2 and 3 and selectedReasonId 2, only the item for
                // reason 2 is mapped as selected; an unknown id leaves none selected.
                _selectedReasonLiveData.postValue(selectedReason)
                Result.Success(list)
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            }
            _reasonLiveData.postValue(result)
        }
    }

    fun setSelectedReason(reasonItem: ReasonItem) {
        // Looks up the full reason by id in the loaded list; while loading or after an error this
        // resolves to null and clears the selection.
        _selectedReasonLiveData.value =
            (_reasonLiveData.value as? Result.Success)?.data?.find { it.id == reasonItem.id }
    }

    fun setWriteOffCount(count: Int) {
        _writeOffCountLiveData.value = count
    }

    fun confirmWriteOff() {
        val selectedReason = _selectedReasonLiveData.value ?: return
        val writeOffCount = _writeOffCountLiveData.value ?: return

        // A count of zero or less emits nothing; otherwise the mapped reason and count are wrapped
        // as a one-shot Event.
        if (writeOffCount > 0) {
            val confirmResult = Mapper.mapToUI(
                selectedReason,
                writeOffCount
            )
            _confirmEvent.value = confirmResult.toEvent()
        }
    }
}
