/*
 * A thin view model for the selected-goods screen. The goods list and the select and remove
 * actions are delegated to an injected GoodsSelectViewModel, so the list lives in that object
 * rather than here. Only the open-screen event is held locally.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.selectedGoodList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.privitro.wrs.recountgoods.domain.model.Good
import ru.privitro.wrs.recountgoods.ui.goodsSelect.GoodsSelectViewModel
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.recountgoods.utils.call

class SelectedGoodListViewModel(
    private val sharedViewModel: GoodsSelectViewModel
) : ViewModel() {

    /**
     * The getter reads the shared view model on each access instead of caching the LiveData.
     */
    val selectedGoods: LiveData<List<Good>>
    get() = sharedViewModel.selectedGoods

    val openGoodSelectScreenEvent: LiveData<Event<Unit>>
        get() = _openGoodSelectScreenEvent
    /**
     * Only this class can post the event; the fragment gets the read-only LiveData above.
     */
    private val _openGoodSelectScreenEvent = MutableLiveData<Event<Unit>>()

    fun openGoodSelectScreen() = call(_openGoodSelectScreenEvent)

    fun selectGood(good: Good) = sharedViewModel.selectGood(good)

    fun removeGood(good: Good) = sharedViewModel.removeGood(good)
}
