/*
 * Loads the details of one good for the shop and local code held in the shared view model, and
 * exposes the outcome as LiveData. Each pair from zipping those two values goes through switchMap
 * into a new liveData block. That block relays _goodInfo and starts reload, which cancels any
 * earlier job and runs the repository call on the IO dispatcher. The call posts Loading, then
 * Success or Error. Error message ids are sent separately as one-shot events.
 */
package ru.privitro.goodinfo.ui.cardInfoGood

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.privitro.goodinfo.domain.models.Good
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.goodinfo.domain.models.SapStore
import ru.privitro.goodinfo.domain.repo.BarcodeRepo
import ru.privitro.goodinfo.ui.GoodsInfoSharedViewModel
import ru.privitro.goodinfo.utils.zipLiveData
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.toEvent

class CardInfoGoodViewModel(
    private val sharedViewModel: GoodsInfoSharedViewModel,
    private val barcodeRepo: BarcodeRepo
) : ViewModel() {

    private val _goodInfo = MutableLiveData<Result<Good>>()
    private var reloadJob: Job? = null
    /**
     * This is a getter, so each read builds a new zipped switchMap chain; reading it twice gives
     * two chains that each start a reload.
     */
    val goodInfo get() = zipLiveData(
        sharedViewModel.currentShop,
        sharedViewModel.currentLocalCode
    ).switchMap {
        liveData {
            // The block only relays _goodInfo, and reload fills it through postValue.
            emitSource(_goodInfo)
            reload(it.first, it.second)
        }
    }

    private val _showErrorEvent = MutableLiveData<Event<Int>>()
    val showErrorEvent: LiveData<Event<Int>> get() = _showErrorEvent

    fun showErrorDialog(messageId: Int) {
        // postValue lets this be called from a background thread as well as the main thread.
        _showErrorEvent.postValue(messageId.toEvent())
    }

    private fun reload(shop: SapStore, code: String) {
        // Cancelling the earlier job means the isActive checks below drop any result for an older
        // shop or code.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch(Dispatchers.IO) {
            _goodInfo.postValue(Result.Loading)
            // runCatching catches every Throwable, so exactly one of Success or Error always
            // follows Loading, unless a newer reload has replaced this one.
            kotlin.runCatching {
                barcodeRepo.searchByLocalCode(shop.sap, code)
            }.apply {
                onSuccess { if (isActive) _goodInfo.postValue(Result.Success(it)) }
                exceptionOrNull()?.let {
                    if (isActive) _goodInfo.postValue(Result.Error(it))
                }
            }
        }
    }
}
