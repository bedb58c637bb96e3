/*
 * Backs the screen where quantities for one good are entered during a recount. Creating it starts
 * loadData, which refreshes the good's leftover through the interactor, reports that outcome as a
 * one-shot event, and then loads the good with its leftover. The loaded good is kept in a field
 * that saveGood later passes to the interactor. All background work runs on the injected
 * dispatcher, which is IO by default, so results go out through postValue.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.inputData

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.recountgoods.domain.interactor.GoodsInteractor
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.recountgoods.utils.post

class InputDataRecountGoodsViewModel(
    private val sap: String,
    private val responseId: Long,
    private val localCode: String,
    private val goodsRepo: GoodsRepo,
    private val goodsInteractor: GoodsInteractor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Set only when loadData succeeds. If saveGood runs before that, reading it throws inside the
     * try, and the failure is published as an error.
     */
    private lateinit var goodWithLeftover: GoodWithLeftover
    private val _goodWithShopLeftover = MutableLiveData<Result<GoodWithLeftover>>()
    val goodWithShopLeftover: LiveData<Result<GoodWithLeftover>>
        get() = _goodWithShopLeftover

    private val _barcodeList = MutableLiveData<Result<List<String>>>()
    val barcodeList: LiveData<Result<List<String>>>
        get() = _barcodeList

    private val _updateTotal = MutableLiveData<Int?>(null)
    val updateTotal: LiveData<Int?>
        get() = _updateTotal

    private val _returnToRecountGoodsEvent = MutableLiveData<Event<Unit>>()
    val returnToRecountGoodsEvent: LiveData<Event<Unit>>
        get() = _returnToRecountGoodsEvent

    private val _saveGood = MutableLiveData<Result<Unit>>()
    val saveGood: LiveData<Result<Unit>>
        get() = _saveGood

    private val _updateGoodLeftoverEvent = MutableLiveData<Event<Boolean>>()
    val updateGoodLeftoverEvent: LiveData<Event<Boolean>>
        get() = _updateGoodLeftoverEvent

    /**
     * A missing quantity counts as zero. For example, 5 and null gives 5, and two nulls give 0
     * rather than null.
     */
    fun updateTotal(shopQty: Int?, stockQty: Int?) {
        _updateTotal.value = if (shopQty != null && stockQty != null) {
            shopQty + stockQty
        } else {
            (shopQty ?: 0) + (stockQty ?: 0)
        }
    }

    fun loadBarcodes() {
        viewModelScope.launch(dispatcher) {
            _barcodeList.postValue(Result.Loading)

            try {
                // Sorting ascending and then taking a reversed view gives descending string order.
                // For example, "9", "10" and "2" become "9", "2", "10".
                val barcodes = goodsRepo.getBarcodes(localCode).sortedBy { it }.asReversed()

                _barcodeList.postValue(Result.Success(barcodes))
            } catch (e: Throwable) {
                Log.e("Error", e.toString())

                _barcodeList.postValue(Result.Error(e))
            }
        }
    }

    /**
     * Placed after every LiveData declaration, so those fields already exist when loadData posts
     * to them.
     */
    init {
        loadData()
    }


    private fun loadData() {
        viewModelScope.launch(dispatcher) {
            _goodWithShopLeftover.postValue(Result.Loading)
            // The refresh result is published whether it is true or false. The call sits outside
            // the try, so only the load below can post Result.Error.
            val resultIsSuccess = goodsInteractor.isSuccessUpdateGoodLeftOver(sap, localCode)
            _updateGoodLeftoverEvent.postValue(Event(resultIsSuccess))

            try {
                goodWithLeftover = goodsInteractor.getGoodWithLeftover(sap, responseId, localCode)
                _goodWithShopLeftover.postValue(Result.Success(goodWithLeftover))
            } catch (exception: Exception) {
                exception.printStackTrace()
                _goodWithShopLeftover.postValue(Result.Error(exception))
            }
        }
    }

    fun saveGood(inShop: Int?, inStock: Int?, shouldReturnToRecount: Boolean) {
        // Returning to the recount skips saving entirely and only fires the navigation event.
        if (shouldReturnToRecount) {
            post(_returnToRecountGoodsEvent)

            return
        }

        viewModelScope.launch(dispatcher) {
            _saveGood.postValue(Result.Loading)
            try {
                goodsInteractor.saveOrUpdateGood(
                    goodWithLeftover,
                    inShop,
                    inStock
                )
                _saveGood.postValue(Result.Success(Unit))
            } catch (e: Throwable) {
                Log.e("Error", e.toString())

                _saveGood.postValue(Result.Error(e))
            }

            // Fired after both success and failure, so the screen leaves once the save attempt
            // finishes.
            post(_returnToRecountGoodsEvent)
        }
    }
}
