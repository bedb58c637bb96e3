/*
 * Backs the goods search screen. A search string is passed to the repository, and the Listing it
 * returns is split into paged goods, a total count and a loading state. Selecting a good emits
 * one-shot events.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import ru.privitro.wrs.recountgoods.domain.model.Good
import ru.privitro.wrs.recountgoods.domain.model.Listing
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.recountgoods.utils.call

class GoodSelectViewModel(private val goodsRepo: GoodsRepo) : ViewModel() {

    companion object {
        private const val MIN_SEARCH_CHARACTERS = 3
    }

    private val _search = MutableLiveData<String>("")
    /**
     * Each accepted search value calls getGoods again and produces a fresh Listing. The switchMap
     * properties then detach from the previous Listing's sources, so observers see only the latest
     * query's data. The initial empty string loads once the result is first observed.
     */
    private val goodsResult: LiveData<Listing<Good>> = _search.map { goodsRepo.getGoods(viewModelScope, it) }
    val goods: LiveData<PagingData<Good>> = goodsResult.switchMap { it.pagedList }
    val totalCount: LiveData<Int> = goodsResult.switchMap { it.totalCount }
    val networkState: LiveData<NetworkState> = goodsResult.switchMap { it.loadingPageState }

    private val _nextFragmentEvent = MutableLiveData<Event<String>>()
    val nextFragmentEvent: LiveData<Event<String>> = _nextFragmentEvent

    private val _selectGoodEvent = MutableLiveData<Event<Good>>()
    val selectGoodEvent: LiveData<Event<Good>> = _selectGoodEvent

    fun retry() {
        // retry acts on the latest Listing; it does nothing while goodsResult has no value yet.
        goodsResult.value?.retry?.invoke()
    }

    fun selectGood(good: Good) {
        // Two events are emitted in order: first the Good itself, then its localCode for
        // navigating onward.
        _selectGoodEvent.call(good)
        _nextFragmentEvent.call(good.localCode)
    }

    fun search(text: String) {
        // Queries of one or two characters are ignored and the previous search stays active. For
        // example, "ab" changes nothing, while "abc" or "" replaces the query.
        if (text.isEmpty() || text.length >= MIN_SEARCH_CHARACTERS) {
            _search.value = text
        }
    }

    fun clearText() {
        // Setting an empty query here has the same effect as search(""): it triggers a new
        // unfiltered load.
        _search.value = ""
    }
}
