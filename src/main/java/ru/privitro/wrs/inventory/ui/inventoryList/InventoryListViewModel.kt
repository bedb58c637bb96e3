/*
 * Backs an inventory list screen for one shop and one response. It loads the shop's SAP value and
 * that response's goods, filters the goods with a debounced search and turns user input into
 * screen events. refresh checks the network, fetches SAP only when it hasn't already succeeded,
 * then starts the goods load. The result lands in _goods, and inventoryList re-filters it whenever
 * goods or the query change. Events live in a state flow, so only the latest is seen. Local codes
 * lose their first 11 characters for display and get 11 zeros back before going out.
 */
package ru.privitro.wrs.inventory.ui.inventoryList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.net.model.AddProductsInventoryBody
import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.core.ui.succeeded
import ru.privitro.wrs.inventory.domain.model.ChangeInventoryDataAction
import ru.privitro.wrs.inventory.domain.model.InventoryListInput
import ru.privitro.wrs.inventory.domain.model.InventoryListScreenEvent
import ru.privitro.wrs.inventory.domain.model.InventoryProducts
import ru.privitro.wrs.inventory.domain.model.ui.InventoryGoodsUI
import ru.privitro.wrs.inventory.input.domain.usecases.AddProductsInventoryUseCase
import ru.privitro.wrs.inventory.ui.inventoryList.usecases.GetInventoryGoodsUseCase
import ru.privitro.wrs.inventory.ui.inventoryList.usecases.GetSapByShopIdUseCase

internal class InventoryListViewModel(
    private val shopId: Long,
    private val responseId: Long,
    private val getSapByShopIdUseCase: GetSapByShopIdUseCase,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val getInventoryGoodsUseCase: GetInventoryGoodsUseCase,
    private val addProductsInventoryUseCase: AddProductsInventoryUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    companion object {
        /**
         * Debounce window in milliseconds: filtering waits until the query has been unchanged for
         * 300 ms.
         */
        private const val SEARCH_TIME = 300L
    }

    private val search = MutableStateFlow("")

    /**
     * Starts as Success(null), which refresh doesn't count as succeeded, so the first refresh
     * still fetches SAP; a null here forces a fetch the same way.
     */
    private val _currentSap = MutableStateFlow<LoadState<String?>?>(LoadState.Success(null))
    val currentSap = _currentSap.asStateFlow()

    /**
     * A state flow keeps only the newest event, and assigning a value equal to the current one
     * emits nothing, so a repeated Snackbar reaches the screen only after the value has been
     * cleared to null.
     */
    private val _events = MutableStateFlow<InventoryListScreenEvent?>(null)
    val events: Flow<InventoryListScreenEvent?> = _events.asStateFlow()

    private val _goods = MutableStateFlow<List<InventoryProducts>>(emptyList())
    val goods: Flow<List<InventoryProducts>> = _goods.asStateFlow()

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val inventoryList: Flow<List<InventoryGoodsUI>> = search
        .debounce(SEARCH_TIME)
        .transformLatest { query ->
            emitAll(goods.map {
                // The match ignores case on name or local code, so "mil" finds "Milk". The local
                // code must be at least 11 characters long or substring throws; "00000000000123"
                // displays as "123".
                it.filter { products ->
                    products.name.contains(query, true) || products.localCode.contains(
                        query,
                        true
                    )
                }.map { products ->
                    InventoryGoodsUI(
                        // strip the 11-character zero prefix
                        products.localCode.substring(11),
                        products.boxCode,
                        products.name,
                        products.quantityOnLandingStage + products.quantityInUtilityRoom,
                        products.quantityOnLandingStage,
                        products.quantityInUtilityRoom
                    )
                }
            })
        }

    /**
     * Runs in its own coroutine, so callers don't wait for it and refresh can post Loading(false)
     * before the goods arrive; a failed load shows an empty list.
     */
    private fun getInventoryGoods() {
        viewModelScope.launch(dispatcher) {
            val result = getInventoryGoodsUseCase.execute(responseId)
            _goods.value = result.getOrNull() ?: emptyList()
        }
    }

    /**
     * Clearing currentSap to null makes the next refresh fetch SAP again, and the cleared query
     * shows all goods once the debounce passes.
     */
    fun openSelectGoodScreeEventClear() {
        _events.value = null
        _currentSap.value = null
        search.value = ""
    }

    /**
     * Add and edit go through the same path and differ only in the ADD or UPDATE action passed on.
     */
    fun processUserInput(input: InventoryListInput) {
        when (input) {
            is InventoryListInput.OpenInputInventory -> openInputInventory(
                input.localCode,
                input.boxCode,
                ChangeInventoryDataAction.ADD
            )
            is InventoryListInput.OpenEditInventory -> openInputInventory(
                input.localCode,
                input.boxCode,
                ChangeInventoryDataAction.UPDATE
            )
            is InventoryListInput.DeleteInventoryGood -> deleteInventoryGood(input.good)
            is InventoryListInput.Refresh -> refresh()
            is InventoryListInput.OpenBarcodeScanner -> openBarcodeScanner()
            is InventoryListInput.SearchGood -> search(input.query)
        }
    }

    fun search(query: String) {
        search.value = query
    }

    /**
     * The scanner gets an empty SAP when none has loaded.
     */
    private fun openBarcodeScanner() {
        val sap = getSap()
        _events.value = InventoryListScreenEvent.OpenBarcodeScanner(sap)
    }

    /**
     * With no network it posts only Snackbar and stops, without touching Loading or SAP. Setting
     * Loading before the SAP call lets currentSap collectors show progress, and a loaded SAP is
     * reused.
     */
    fun refresh() {
        viewModelScope.launch(dispatcher) {
            if (!checkNetworkAvailableUseCase.execute()) {
                _events.value = InventoryListScreenEvent.Snackbar
                return@launch
            }
            _events.value = InventoryListScreenEvent.Loading(true)
            if (_currentSap.value?.succeeded != true) {
                _currentSap.value = LoadState.Loading
                _currentSap.value = getSapByShopIdUseCase.execute(shopId)
            }
            getInventoryGoods()
            _events.value = InventoryListScreenEvent.Loading(false)
        }
    }

    /**
     * Restores the zeros removed for display: "123" becomes "00000000000123".
     */
    private fun openInputInventory(
        localCode: String,
        boxCode: String,
        action: ChangeInventoryDataAction
    ) {
        val code = addLeadingZeros(localCode)
        val sap = getSap()
        _events.value =
            InventoryListScreenEvent.OpenInputRecount(code, sap, boxCode, action)
    }

    /**
     * Sends the good's shop and stock counts back through the add use case as an UPDATE, stamped
     * with the current UTC time.
     */
    private fun deleteInventoryGood(good: InventoryGoodsUI) {
        viewModelScope.launch(dispatcher) {
            _events.value = InventoryListScreenEvent.Loading(true)
            val body = AddProductsInventoryBody(
                responseId,
                addLeadingZeros(good.localCode),
                good.boxCode,
                good.inShop,
                good.inStock,
                false,
                Clock.System.now().toLocalDateTime(TimeZone.UTC).toString(),
                "UPDATE"
            )
            // A successful call reloads the goods and turns Loading off. A failed call ends with
            // the snackbar, which hides the loader too: a Loading(false) set after it would replace
            // it in the state flow before the screen saw it.
            val result = addProductsInventoryUseCase.execute(body)
            if (result.isSuccess) {
                getInventoryGoods()
            }
            if (result.exceptionOrNull() != null) {
                _events.value = InventoryListScreenEvent.Snackbar
                return@launch
            }
            _events.value = InventoryListScreenEvent.Loading(false)
        }
    }

    // Prefixes the code with eleven zeros
    private fun addLeadingZeros(code: String): String = "%011d%s".format(0, code)

    /**
     * Loading, a failed state, null and Success(null) all give an empty string; the cast is
     * unchecked because the generic type is erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getSap(): String =
        if (_currentSap.value is LoadState.Success) {
            (_currentSap.value as LoadState.Success<String?>).data ?: ""
        } else {
            ""
        }
}
