/*
 * Lets the user pick a rejection reason for one rejection type and confirm it. Each new selection
 * reloads the interactor's reasons for that type and marks the chosen one. Confirming sends the
 * chosen reason out as a one-shot event, so onReasonSelected must come before onConfirmReject.
 */
package ru.privitro.wrs.acceptancegoods.ui.rejectionReasonsDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.RejectionReason
import ru.privitro.wrs.core.livedata.Event

class RejectionReasonsViewModel(
    private val type: RejectionType,
    ordersInteractor: OrdersInteractor
) : ViewModel() {

    private val _returnReasonEvent = MutableLiveData<Event<RejectionReason>>()
    val returnReasonEvent: LiveData<Event<RejectionReason>>
        get() = _returnReasonEvent

    /**
     * Starting at null makes the switchMap load the list once before any choice, with no item's
     * flag touched.
     */
    private val _selectedReason = MutableLiveData<RejectionReason?>(null)
    val selectedReason: LiveData<RejectionReason?>
        get() = _selectedReason

    // Marks the currently selected reason in the list each time the selection changes
    val rejections = _selectedReason.switchMap { currentReason ->
        ordersInteractor.getRejections(type)
            .map { rejections ->
                currentReason?.let {
                    // Sets the selected flag on every item in place, true only where the id
                    // matches: picking id 5 from ids 3, 5, 7 marks only 5.
                    rejections.map { it.selected = it.id == currentReason.id }
                }
                rejections
            }
    }

    fun onReasonSelected(reason: RejectionReason) {
        _selectedReason.postValue(reason)
    }

    fun onConfirmReject() {
        // With no selection yet, nothing is emitted.
        _selectedReason.value?.let { _returnReasonEvent.postValue(Event(it)) }
    }
}
