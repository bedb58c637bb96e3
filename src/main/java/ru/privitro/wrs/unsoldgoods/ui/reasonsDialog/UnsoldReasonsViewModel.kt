/*
 * Holds the reason list for the dialog and turns a picked reason into a one-off event, paired with
 * the unsold good id the view model was created with.
 */
package ru.privitro.wrs.unsoldgoods.ui.reasonsDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.unsoldgoods.domain.interactor.UnsoldGoodsInteractor
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldReason

internal class UnsoldReasonsViewModel(
    private val unsoldGoodId: Int,
    interactor: UnsoldGoodsInteractor,
) : ViewModel() {

    val unsoldReasons: LiveData<List<UnsoldReason>> = interactor.getUnsoldReasons()

    private val _returnReasonEvent = MutableLiveData<Event<Pair<UnsoldReason, Int>>>()
    val returnReasonEvent: LiveData<Event<Pair<UnsoldReason, Int>>> = _returnReasonEvent

    fun onReasonSelected(reason: UnsoldReason) {
        // postValue may be called from any thread, and the value reaches observers on the main
        // thread.
        _returnReasonEvent.postValue(Event(Pair(reason, unsoldGoodId)))
    }

}
