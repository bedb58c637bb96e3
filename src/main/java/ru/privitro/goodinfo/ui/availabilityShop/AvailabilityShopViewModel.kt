/*
 * Supplies the shop-availability screen with the leftover list for the current shop and local
 * code, plus error events. getAvailabilityShop pairs the two shared-ViewModel values and, for each
 * new pair, attaches the private _availabilityShop LiveData as its source and starts a load.
 * loadAvailabilityShop cancels any earlier job, then posts Loading followed by Success or Error
 * into that same LiveData. All load states therefore flow through one MutableLiveData that every
 * pair's liveData block re-emits.
 */
package ru.privitro.goodinfo.ui.availabilityShop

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
import ru.privitro.goodinfo.domain.models.Result
import ru.privitro.goodinfo.domain.models.SapStore
import ru.privitro.goodinfo.domain.models.ShopWithLeftover
import ru.privitro.goodinfo.domain.repo.BarcodeRepo
import ru.privitro.goodinfo.ui.GoodsInfoSharedViewModel
import ru.privitro.goodinfo.utils.zipLiveData
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.toEvent

class AvailabilityShopViewModel(
    private val sharedViewModel: GoodsInfoSharedViewModel,
    private val barcodeRepo: BarcodeRepo
) : ViewModel() {

    private val _availabilityShop = MutableLiveData<Result<List<ShopWithLeftover>>>()
    private val _showErrorEvent = MutableLiveData<Event<Int>>()
    /**
     * Holds the running request so the next load can cancel it; null until the first load starts.
     */
    private var loadJob: Job? = null

    // Reloads the shop list whenever the current shop or local code changes
    fun getAvailabilityShop(): LiveData<Result<List<ShopWithLeftover>>> {
        return zipLiveData(
            sharedViewModel.currentShop,
            sharedViewModel.currentLocalCode
        ).switchMap { pair ->
            liveData {
                // The shared LiveData is attached before the load starts, so the Loading state
                // posted by the new job reaches this observer.
                emitSource(_availabilityShop)
                loadAvailabilityShop(pair.first, pair.second)
            }
        }
    }

    fun getShowErrorEvent(): LiveData<Event<Int>> {
        return _showErrorEvent
    }

    fun showErrorDialog(message: Int) {
        // postValue lets this be called from any thread, including the IO dispatcher.
        _showErrorEvent.postValue(message.toEvent())
    }

    private fun loadAvailabilityShop(currentShop: SapStore, localCode: String) {
        // Runs in viewModelScope, not the liveData block, so the request is cancelled when a newer
        // load starts or the ViewModel is cleared.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            _availabilityShop.postValue(Result.Loading)

            // runCatching also catches the CancellationException of a cancelled job, and the
            // isActive checks then drop it, so a superseded load never overwrites the result of a
            // newer one.
            runCatching {
                barcodeRepo.getAvailabilityShopList(currentShop.id, localCode)
            }.onSuccess { shopList ->
                if (isActive) _availabilityShop.postValue(Result.Success(shopList))
            }.onFailure { throwable ->
                if (isActive) _availabilityShop.postValue(Result.Error(throwable))
            }
        }
    }
}
