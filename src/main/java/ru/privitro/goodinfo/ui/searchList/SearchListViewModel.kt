/*
 * Holds the paged search listing for the query stored in the shared view model. The Listing is
 * built once in init from BarcodeRepo with viewModelScope, and the public LiveData and refresh and
 * retry all forward to it. Choosing an item stores its local code in the shared view model and
 * then posts the navigation event, while showErrorDialog just posts a resource id for the fragment
 * to show.
 */
package ru.privitro.goodinfo.ui.searchList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import ru.privitro.goodinfo.domain.models.GoodItem
import ru.privitro.goodinfo.domain.models.Listing
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.goodinfo.domain.repo.BarcodeRepo
import ru.privitro.goodinfo.ui.GoodsInfoSharedViewModel
import ru.privitro.wrs.core.livedata.Event

class SearchListViewModel(
    private val sharedViewModel: GoodsInfoSharedViewModel,
    private val barcodeRepo: BarcodeRepo,
) : ViewModel() {

    /**
     * Assigned once in init; the forwarding getters below rely on it being set before anything
     * observes them.
     */
    private val searchResult: Listing<GoodItem>

    val searchList: LiveData<PagingData<GoodItem>>
        get() = searchResult.pagedList
    val totalCount: LiveData<Int>
        get() = searchResult.totalCount
    val networkState: LiveData<Result<GoodItem>>
        get() = searchResult.loadingPageState

    private val _openGoodInfoScreenEvent = MutableLiveData<Event<Unit>>()
    val openGoodInfoScreenEvent: LiveData<Event<Unit>>
        get() = _openGoodInfoScreenEvent

    private val _showErrorEvent = MutableLiveData<Event<Int>>()
    val showErrorEvent: LiveData<Event<Int>>
        get() = _showErrorEvent

    init {
        // The query is read once at creation, so later changes to searchValue do not reach this
        // listing, and a null value is passed on as an empty string.
        val value = sharedViewModel.searchValue.value.orEmpty()
        searchResult = barcodeRepo.getGoodList(viewModelScope, value)
    }

    fun openGoodInfoScreen(goodItem: GoodItem) {
        // The local code is set before the event, matching the order used for scanned barcodes.
        sharedViewModel.setLocalCode(goodItem.localCode)
        _openGoodInfoScreenEvent.postValue(Event(Unit))
    }

    fun showErrorDialog(resId: Int) {
        _showErrorEvent.postValue(Event(resId))

    }

    fun refresh() {
        searchResult.refresh()
    }

    fun retry() {
        searchResult.retry()
    }


}
