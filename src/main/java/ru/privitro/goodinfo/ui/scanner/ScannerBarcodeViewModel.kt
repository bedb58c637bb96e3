/*
 * Turns a scanned barcode into a local product code and tells the UI what to do next. getLocalCode
 * first checks the shop taken from the shared view model. It then asks BarcodeRepo for the code on
 * the IO dispatcher and publishes Loading followed by Success or Error on localCodeEvent. On
 * success it stores the code in the shared view model before firing the navigation event, and each
 * failure is mapped to a string resource on showErrorEvent. Every LiveData here is written with
 * postValue, because the lookup runs off the main thread.
 */
package ru.privitro.goodinfo.ui.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.goodinfo.domain.models.SapStore
import ru.privitro.goodinfo.domain.repo.BarcodeRepo
import ru.privitro.goodinfo.ui.GoodsInfoSharedViewModel
import ru.privitro.goodinfo.utils.EmptyLocalCode
import ru.privitro.goodinfo.utils.LocalCodeNotFound
import ru.privitro.goodinfo.utils.NotFound
import ru.privitro.wrs.core.livedata.Event

class ScannerBarcodeViewModel(
    private val sharedViewModel: GoodsInfoSharedViewModel,
    private val barcodeRepo: BarcodeRepo,
) : ViewModel() {

    private val _localCodeEvent = MutableLiveData<Result<String>>()
    val localCodeEvent: LiveData<Result<String>>
        get() = _localCodeEvent

    /**
     * This is the shared view model's own currentShop LiveData, so getLocalCode reads whichever
     * shop was chosen elsewhere at the moment of the call.
     */
    private val _currentSap: LiveData<SapStore> = sharedViewModel.currentShop
    private val _openGoodInfoScreenEvent = MutableLiveData<Event<Unit>>()
    val openGoodInfoScreenEvent: LiveData<Event<Unit>>
        get() = _openGoodInfoScreenEvent

    private val _openInputScreenEvent = MutableLiveData<Event<Unit>>()
    val openInputScreenEvent: LiveData<Event<Unit>>
        get() = _openInputScreenEvent

    private val _showErrorEvent = MutableLiveData<Event<Int>>()
    val showErrorEvent: LiveData<Event<Int>>
        get() = _showErrorEvent


    fun getLocalCode(data: String) {
        // Nothing to look up until a shop has been selected
        _currentSap.value ?: run {
            // Bailing out here posts only the generic search error: no coroutine starts and
            // localCodeEvent gets no Loading, so observers of that stream see nothing.
            _showErrorEvent.postValue(Event(R.string.goods_info_good_search_error))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _localCodeEvent.postValue(Result.Loading)
            runCatching {
                barcodeRepo.getLocalCodeByBarcode(data)
            }.onSuccess { localCode ->
                sharedViewModel.setLocalCode(localCode)
                _localCodeEvent.postValue(Result.Success(localCode))
                _openGoodInfoScreenEvent.postValue(Event(Unit))
            }.onFailure {
                _localCodeEvent.postValue(Result.Error(it))
                // The first matching type wins and any other throwable falls to the generic search
                // error; for example, an HttpException becomes the common server error message.
                when (it) {
                    is UnknownHostException -> _showErrorEvent.postValue(
                        Event(R.string.goods_info_network_error_msg)
                    )
                    is HttpException -> _showErrorEvent.postValue(
                        Event(R.string.goods_info_common_server_error)
                    )
                    is EmptyLocalCode -> _showErrorEvent.postValue(
                        Event(R.string.goods_info_barcode_retrieve_error)
                    )
                    is LocalCodeNotFound -> _showErrorEvent.postValue(
                        Event(R.string.goods_info_good_not_found_description)
                    )
                    is NotFound -> _showErrorEvent.postValue(
                        Event(R.string.goods_info_product_local_code_not_found)
                    )
                    else -> _showErrorEvent.postValue(
                        Event(R.string.goods_info_good_search_error)
                    )
                }
            }
        }

    }

    /**
     * Only posts the event; opening the manual input screen is up to whoever observes
     * openInputScreenEvent.
     */
    fun openInputCodeScreen() {
        _openInputScreenEvent.postValue(Event(Unit))
    }
}
