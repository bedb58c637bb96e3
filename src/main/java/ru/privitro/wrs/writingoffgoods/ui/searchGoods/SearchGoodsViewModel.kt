/*
 * Serves a paged goods search for one fixed query: the repository builds a listing, mapping items
 * to UI models, and this view model passes on the listing's loading state, pages and total count,
 * and forwards retry requests.
 */
package ru.privitro.wrs.writingoffgoods.ui.searchGoods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.writingoffgoods.domain.mapper.Mapper
import ru.privitro.wrs.writingoffgoods.domain.model.ui.SearchGoods
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository
import ru.privitro.wrs.writingoffgoods.utils.CountableRetryListing

class SearchGoodsViewModel(query: String,repository: WritingOffGoodsRepository):ViewModel() {

    /**
     * Built once at construction and tied to viewModelScope, so the query cannot change
     * afterwards.
     */
    private val listing: CountableRetryListing<SearchGoods> = repository.getGoodsListing(viewModelScope, query, Mapper::mapToUI)
    val networkStateLiveData: LiveData<NetworkState> = MediatorLiveData<NetworkState>().apply {
        // Each loading-state emission is copied unchanged into the mediator.
        this.addSource(listing.loadingPageState){this.value = it}
    }

    val pagedListLiveData: LiveData<PagingData<SearchGoods>>
        get() = listing.pagedList

    val totalCountLiveData: LiveData<Result<Int>>
        get() = listing.totalCount

    fun retry() {
        // Does nothing when the listing has no retry action.
        listing.retry?.invoke()
    }
}
