/*
 * Backs the goods ordering screen for one sap and template. loadData fetches the goods list and
 * the stored selection into result, keeping only the selected goods. That list is joined with the
 * repository's live selection counts and then filtered by the search query to form
 * filteredListLiveData; the join also decides whether the create button shows. Count changes and
 * deletions write to the repository. createOrder sends the stored selection and reports progress,
 * outcome and a user message through separate LiveData streams.
 */
package ru.privitro.wrs.goodsordering.ui.order

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.text.Charsets
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.goodsordering.domain.exception.CreateOrderEmptyListException
import ru.privitro.wrs.goodsordering.domain.exception.CreateOrderException
import ru.privitro.wrs.goodsordering.domain.exception.CreateOrderSapException
import ru.privitro.wrs.goodsordering.domain.model.remote.Goods
import ru.privitro.wrs.goodsordering.domain.model.ui.GoodsUI
import ru.privitro.wrs.goodsordering.repository.GoodOrderingRepository

class OrderViewModel(
        private val sap: String,
        private val template: String,
        private val repository: GoodOrderingRepository
) : ViewModel() {

    /**
     * Starts empty, so the first emission after a load shows the unfiltered list.
     */
    private val search = MutableLiveData("")

    private val result = MutableLiveData<Result<List<Goods>>>()

    /**
     * Re-runs whenever result changes or the repository's selection LiveData emits. Each good gets
     * its selected count, matched by local code, or 0 when it has no match. Setting the create
     * button here means its visibility follows whichever state was mapped last.
     */
    private val selectedGoods = result.switchMap { result ->
        repository.getSelectedGoodsLiveData(sap, template).map { selectedGoods ->
            when (result) {
                is Result.Success -> {
                    val list = result.data.map { goods ->
                        val goodsSelect = selectedGoods.find { it.localCode == goods.localcode }
                        GoodsUI(goods, goodsSelect?.count ?: 0)
                    }
                    // For example, counts 0 and 3 show the button, while all zeros hide it.
                    createButtonVisibility.value = list.any { it.boxCount != 0 }
                    Result.Success(list)
                }
                is Result.Error -> {
                    createButtonVisibility.value = false
                    Result.Error(result.exception)
                }
                Result.Loading -> {
                    createButtonVisibility.value = false
                    Result.Loading
                }
            }
        }
    }

    /**
     * Re-filters whenever either the joined list or the query changes. Error and Loading pass
     * through with no filtering.
     */
    val filteredListLiveData: LiveData<Result<List<GoodsUI>>> = selectedGoods.switchMap { list ->
        search.map {
            when (list) {
                is Result.Success -> {
                    // An empty query keeps the whole list
                    Result.Success(
                            it.takeIf { query -> query.isNotEmpty() }
                                    ?.let { query -> list.data.filter { ui -> ui filter query } }
                                    ?: list.data
                    )
                }
                is Result.Error -> {
                    Result.Error(list.exception)
                }
                Result.Loading -> {
                    Result.Loading
                }
            }
        }
    }

    private val createOrderNetworkState = MutableLiveData<NetworkState>()

    val createOrderLiveData: LiveData<NetworkState>
        get() = createOrderNetworkState

    private val createButtonVisibility = MutableLiveData(false)

    val createButtonVisibilityLiveData: LiveData<Boolean>
        get() = createButtonVisibility

    private val showMessage = MutableLiveData<Event<CreateOrderMessage>>()

    val showMessageEvent: LiveData<Event<CreateOrderMessage>>
        get() = showMessage

    /**
     * Case-insensitive substring match against either the comment or the local code.
     */
    private infix fun GoodsUI.filter(query: String): Boolean =
            goods.comment.contains(query, true) || goods.localcode.contains(query, true)

    private fun loadData() {
        viewModelScope.launch {
            // Loading is posted first so observers see it before the IO work; the two posts arrive
            // in order.
            result.postValue(Result.Loading)
            result.postValue(try {
                // Both reads run on the IO dispatcher. A Throwable from either call is logged and
                // becomes Result.Error.
                Result.Success(withContext(Dispatchers.IO) {
                    val selected = repository.getSelectedGoods(sap, template)
                    // For example, goods C, A and B with selections A and C yield [A, C].
                    val list = repository.getGoods(sap, template)
                    // Only the selected goods, ordered by local code
                    list.sortedBy { it.localcode }.filter { goods ->
                        selected.any { it.localCode == goods.localcode }
                    }
                })
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error ${e.message}")
                Result.Error(e)
            })
        }
    }

    fun retry() {
        loadData()
    }

    init {
        loadData()
    }

    fun setQuery(query: String) {
        search.value = query
    }

    /**
     * A zero count removes the selection row rather than storing zero.
     */
    fun changeItemCount(item: GoodsUI, newCount: Int) {
        viewModelScope.launch {
            if (newCount != 0) {
                repository.setSelectedCountForGoods(item.goods, sap, template, newCount)
            } else {
                repository.deleteSelectedGoods(sap, item.goods.localcode, template)
            }
        }
    }

    /**
     * Drops the first good with the same local code from result, so the row goes away without a
     * reload, and then removes its selection. If result is not Success, only the repository delete
     * runs.
     */
    fun deleteItem(item: GoodsUI) {
        viewModelScope.launch {
            val list = result.value
            if (list is Result.Success<List<Goods>>) {
                val goods = list.data.find { it.localcode == item.goods.localcode }
                if (goods != null) {
                    result.postValue(Result.Success(list.data.toMutableList().apply {
                        remove(goods)
                    }))
                }
            }
            repository.deleteSelectedGoods(sap, item.goods.localcode, template)
        }
    }

    /**
     * LOADING is set and the button is hidden synchronously on the calling thread, before the
     * coroutine starts.
     */
    fun createOrder() {
        createOrderNetworkState.value = NetworkState.LOADING
        createButtonVisibility.value = false
        viewModelScope.launch {
            try {
                val selectedGoods = repository.getSelectedGoods(sap, template)
                // An empty selection is treated as a failure and goes to the catch below.
                if (selectedGoods.isEmpty()) {
                    throw CreateOrderEmptyListException()
                }

                // A repository failure is rethrown as CreateOrderException, so the catch below
                // reports it in the same way as the other errors.
                val result = runCatching {
                    repository.createOrder(sap, template, selectedGoods)
                }.fold(
                        onSuccess = { it },
                        onFailure = {
                            throw CreateOrderException(it)
                        }
                )
                // The reply text is decoded from Base64 as UTF-8 before the success check, so it
                // serves both as the SAP error text and as the success message.
                val text = String(Base64.decode(result.messageBs64, Base64.DEFAULT), Charsets.UTF_8)
                if (!result.success) {
                    throw CreateOrderSapException(text)
                }

                // The stored selection is cleared only after the server reports success.
                repository.deleteSelectedGoodsBy(sap, template)
                createOrderNetworkState.postValue(NetworkState.SUCCESS)
                showMessage.post(CreateOrderMessage.Success(text))
            } catch (e: Exception) {
                // Each failure, including an empty selection, posts ERROR with the exception,
                // posts an error message and shows the create button again.
                e.printStackTrace()
                createOrderNetworkState.postValue(NetworkState.ERROR(e))
                showMessage.post(CreateOrderMessage.Error(e))
                createButtonVisibility.postValue(true)
            }
        }
    }

    /**
     * The single outcome message sent to the UI, wrapped in Event by showMessage.
     */
    sealed class CreateOrderMessage {
        data class Error(val exception: Exception) : CreateOrderMessage()
        data class Success(val message: String) : CreateOrderMessage()
    }
}
