/*
 * Resolves a scanned barcode to a local code and signals when the good selection screen should
 * open, exposing both as StateFlows for the UI. getLocalCode checks the network first, then
 * publishes Loading followed by the repository result. openSelectGoodScreen raises a flag, and
 * openSelectGoodScreeEventClear resets both flows to null so the UI does not handle the same
 * values twice.
 */
package ru.privitro.wrs.inventory.ui.barcodeScanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.domain.repository.IGoodsRepo

class BarcodeScannerViewModel(
    private val goodsRepo: IGoodsRepo,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * null means no lookup has run yet or its result has been cleared.
     */
    private val _localCode = MutableStateFlow<LoadState<String>?>(null)
    val localCode = _localCode.asStateFlow()

    private val _openSelectGoodScreeEvent = MutableStateFlow<Boolean?>(null)
    val openSelectGoodScreeEvent = _openSelectGoodScreeEvent.asStateFlow()

    fun openSelectGoodScreen() {
        _openSelectGoodScreeEvent.value = true
    }

    /**
     * Clears both flows together, so handling the navigation event also discards the last local
     * code result.
     */
    fun openSelectGoodScreeEventClear() {
        _openSelectGoodScreeEvent.value = null
        _localCode.value = null
    }

    fun getLocalCode(barcode: String) {
        viewModelScope.launch(dispatcher) {
            // Without network, the repository is never called and Loading is never emitted. The
            // error carries a string resource id.
            if (!checkNetworkAvailableUseCase.execute()) {
                _localCode.value = LoadState.Error(R.string.ip_network_error_msg)
                return@launch
            }
            _localCode.value = LoadState.Loading
            // Runs on the injected dispatcher, Dispatchers.IO by default. Whatever LoadState the
            // repository returns is published as is.
            val localCodeByBarcode = goodsRepo.getLocalCodeByBarcode(barcode)
            _localCode.value = localCodeByBarcode
        }
    }

}
