/*
 * Deletes a checklist through the use case on a background dispatcher and shows a loading flag in
 * screenState while the delete runs. The use case's result becomes a one-shot event: a refresh
 * request after a remote or local delete, or a message when a sync blocks the delete or the call
 * fails. Each message is a lambda that takes a Context, so whoever observes events resolves the
 * string.
 */
package ru.privitro.wrs.ui.list.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.util.toUIMessage
import ru.privitro.wrs.domain.checklist.model.DeleteChecklist
import ru.privitro.wrs.domain.checklist.usecases.DeleteChecklistUseCase
import ru.privitro.wrs.ui.list.presentation.events.ChecklistsEvent
import ru.privitro.wrs.ui.list.presentation.state.ChecklistsState

class ChecklistsViewModel(
    private val deleteChecklistUseCase: DeleteChecklistUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val _screenState = MutableStateFlow(ChecklistsState())
    val screenState: LiveData<ChecklistsState> = _screenState.asLiveData()

    private val _events = Channel<ChecklistsEvent>()
    /**
     * A channel read through receiveAsFlow hands each event to one collector once, unlike
     * screenState, which keeps its latest value.
     */
    val events: LiveData<ChecklistsEvent> = _events.receiveAsFlow().asLiveData()

    fun deleteChecklist(checklistId: Long) {
        // The loading flag is set on the calling thread, so it is up before the coroutine starts.
        _screenState.value = ChecklistsState(true)
        viewModelScope.launch(dispatcher) {
            val result = deleteChecklistUseCase.execute(checklistId)
            if (result.isSuccess) {
                // Both delete outcomes send the same refresh event; only a sync in progress gets a
                // message instead.
                when (result.getOrThrow()) {
                    DeleteChecklist.RemoteChecklistDeleteSuccess -> {
                        _events.trySend(ChecklistsEvent.UpdateChecklistsAfterDelete)
                    }
                    DeleteChecklist.LocalChecklistDeleteSuccess -> {
                        _events.trySend(ChecklistsEvent.UpdateChecklistsAfterDelete)
                    }
                    DeleteChecklist.WaitChecklistsSyncNow -> {
                        _events.trySend(ChecklistsEvent.ShowMessage {
                            it.getString(R.string.fpa_message_checklist_sync_locked)
                        })
                    }
                }
            } else {
                // Uses the generic error string when there is no exception or toUIMessage returns
                // null.
                _events.trySend(ChecklistsEvent.ShowMessage {
                    result.exceptionOrNull()?.toUIMessage(it)
                        ?: it.getString(ru.privitro.wrs.R.string.core_unknown_error)
                })
            }
            // Every branch reaches this line, so loading is cleared whether the delete succeeded
            // or not.
            _screenState.value = ChecklistsState(false)
        }
    }
}
