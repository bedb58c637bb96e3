package ru.privitro.wrs.goodsordering.ui.goodList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.goodsordering.domain.model.remote.Goods
import ru.privitro.wrs.goodsordering.domain.model.ui.GoodsUI
import ru.privitro.wrs.goodsordering.repository.GoodOrderingRepository

/**
 * Goods of one supplier template for the store, with the box counts chosen so far.
 */
class GoodsListViewModel(
    internal val sap: String,
    internal val template: String,
    internal val repository: GoodOrderingRepository
) : ViewModel() {

    private val search = MutableLiveData("")

    private val goods = MutableLiveData<List<Goods>>()

    private val networkState = MutableLiveData<NetworkState>()

    val networkStateLiveData: LiveData<NetworkState>
        get() = networkState

    private val selectedGoods = repository.getSelectedGoodsLiveData(sap, template)

    /**
     * Number of goods with a box count chosen for this template.
     */
    val selectedGoodsCountLiveData: LiveData<Int> = selectedGoods.map { it.size }

    /**
     * Counts come from the selected-goods LiveData, so a count change re-emits without reloading.
     */
    private val goodsUI: LiveData<List<GoodsUI>> = goods.switchMap { list ->
        selectedGoods.map { selected ->
            list.map { goods ->
                GoodsUI(goods, selected.find { it.localCode == goods.localcode }?.count ?: 0)
            }
        }
    }

    /**
     * An empty query keeps the whole list.
     */
    val filteredListLiveData: LiveData<List<GoodsUI>> = goodsUI.switchMap { list ->
        search.map { query ->
            if (query.isEmpty()) list else list.filter { it filter query }
        }
    }

    /**
     * Matching ignores case and checks both the comment and the local code.
     */
    private infix fun GoodsUI.filter(query: String): Boolean =
        goods.comment.contains(query, true) || goods.localcode.contains(query, true)

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            networkState.value = NetworkState.LOADING
            try {
                goods.value = withContext(Dispatchers.IO) { loadSortedGoods() }
                networkState.value = NetworkState.SUCCESS
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                networkState.value = NetworkState.ERROR(e)
            }
        }
    }

    fun retry() {
        loadData()
    }

    fun setQuery(query: String) {
        search.value = query
    }

    fun changeItemCount(item: GoodsUI, count: Int) {
        viewModelScope.launch {
            changeItemCountSuspend(count, item)
        }
    }
}
