/*
 * Takes text typed by the user and either looks it up as a barcode or passes it on as a
 * local-code-or-name search, reporting results through LiveData the screen observes. A barcode
 * search runs on the IO dispatcher and posts Loading first. On success it stores the found local
 * code in the shared view model, then posts Success and a navigation event. On failure it posts
 * Error and picks an error-dialog message by exception type. A local-code-or-name search does no
 * lookup here: it only stores the value in the shared view model and asks for the results screen.
 */
package ru.privitro.goodinfo.ui.inputCode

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
import ru.privitro.goodinfo.domain.repo.BarcodeRepo
import ru.privitro.goodinfo.ui.GoodsInfoSharedViewModel
import ru.privitro.goodinfo.utils.EmptyLocalCode
import ru.privitro.goodinfo.utils.LocalCodeNotFound
import ru.privitro.goodinfo.utils.NotFound
import ru.privitro.goodinfo.utils.NullGoodsInfo
import ru.privitro.wrs.core.livedata.Event

class InputCodeViewModel(
    private val sharedViewModel: GoodsInfoSharedViewModel,
    private val barcodeRepo: BarcodeRepo
) : ViewModel() {

    /**
     * Holds the latest Loading, Success or Error state without an Event wrapper, so an observer
     * that subscribes later still receives the last state.
     */
    private val _inputCodeEvent = MutableLiveData<Result<String>>()
    val inputCodeEvent: LiveData<Result<String>>
        get() = _inputCodeEvent

    private val _openGoodInfoScreenEvent = MutableLiveData<Event<Unit>>()
    val openGoodInfoScreenEvent: LiveData<Event<Unit>>
        get() = _openGoodInfoScreenEvent

    private val _openGoodsResultScreenEvent = MutableLiveData<Event<Unit>>()
    val openGoodsResultScreenEvent: LiveData<Event<Unit>>
        get() = _openGoodsResultScreenEvent

    private val _showErrorDialogEvent = MutableLiveData<Event<Int>>()
    val showErrorEvent: LiveData<Event<Int>>
        get() = _showErrorDialogEvent

    fun searchByBarcode(value: String) {
        if (value.isEmpty()) {
            _showErrorDialogEvent.postValue(Event(R.string.goods_info_error_empty_field))
            return
        }

        // The lookup runs off the main thread, which is why every update below uses postValue
        // rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            _inputCodeEvent.postValue(Result.Loading)
            // runCatching sends any exception thrown by the repository into onFailure, so the
            // coroutine never crashes on a failed lookup.
            runCatching {
                barcodeRepo.getLocalCodeByBarcode(value)
            }.onSuccess {
                // The local code is stored before the navigation event is posted, so the screen it
                // opens can read it from the shared view model.
                sharedViewModel.setLocalCode(it)
                _inputCodeEvent.postValue(Result.Success(it))
                _openGoodInfoScreenEvent.postValue(Event(Unit))
            }.onFailure {
                _inputCodeEvent.postValue(Result.Error(it))
                // The when has no else branch: an exception type not listed here posts only the
                // Error state and shows no dialog.
                when (it) {
                    is UnknownHostException,
                    is HttpException -> _showErrorDialogEvent.postValue(Event(R.string.goods_info_common_server_error))
                    is NullGoodsInfo -> _showErrorDialogEvent.postValue(
                        Event(R.string.goods_info_good_not_found)
                    )
                    is EmptyLocalCode -> _showErrorDialogEvent.postValue(
                        Event(R.string.goods_info_barcode_retrieve_error)
                    )
                    is LocalCodeNotFound -> _showErrorDialogEvent.postValue(
                        Event(R.string.goods_info_good_not_found_description)
                    )
                    is NotFound -> _showErrorDialogEvent.postValue(
                        Event(R.string.goods_info_product_local_code_not_found)
                    )
                }
            }
        }
    }

    /**
     * An empty value shows the same empty-field error as the barcode search. Any other value goes
     * straight to the results screen, which gets it from the shared view model.
     */
    fun searchByLocalCodeOrName(value: String) {
        if (value.isEmpty()) {
            _showErrorDialogEvent.postValue(Event(R.string.goods_info_error_empty_field))
            return
        }
        sharedViewModel.setSearchValue(value)
        _openGoodsResultScreenEvent.postValue(Event(Unit))
    }
}
