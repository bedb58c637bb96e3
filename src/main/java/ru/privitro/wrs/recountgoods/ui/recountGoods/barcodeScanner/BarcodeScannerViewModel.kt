/*
 * Looks up the local code for a scanned barcode through GoodsRepo and publishes the outcome as
 * LiveData, first a Loading state and then either Success with the code or the caught Error. A
 * second LiveData carries a one-off signal asking the view to open the select-good screen, raised
 * through the call helper.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.barcodeScanner

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.recountgoods.utils.call
import ru.privitro.wrs.recountgoods.utils.post

class BarcodeScannerViewModel(private val goodsRepo: GoodsRepo) : ViewModel() {
    private val _localCode = MutableLiveData<Event<Result<String>>>()
    val localCode: LiveData<Event<Result<String>>> = _localCode

    private val _openSelectGoodScreeEvent = MutableLiveData<Event<Unit>>()
    val openSelectGoodScreeEvent: LiveData<Event<Unit>> = _openSelectGoodScreeEvent

    fun openSelectGoodScreen() {
        call(_openSelectGoodScreeEvent)
    }

    fun getLocalCode(barcode: String) {
        // The lookup runs on Dispatchers.IO to keep the repository call off the main thread, and
        // it is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            _localCode.post(Result.Loading)
            _localCode.post(
                try {
                    Result.Success(goodsRepo.getLocalCodeByBarcode(barcode))
                } catch (e: Throwable) {
                    Log.e("Error", e.toString())
                    Result.Error(e)
                }
            )
        }
    }
}
