/*
 * Loads one price-list entry into an editable UI model, lets the screen change its codes and
 * dates, and saves it through the repository. The constructor action picks the path: Create builds
 * a fresh model from an optional local code, while Edit loads an existing price list by id.
 * Loading starts in init on the IO dispatcher and posts its result. The setters replace the
 * current value with a copy on the main thread, so they change nothing until that first post has
 * landed. Saving first resolves a lone code to a product name, then stores the entry and reports
 * through one-shot events plus a network state.
 */
package ru.privitro.wrs.priceprinting.ui.priceList

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.priceprinting.domain.common.CodeType
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.mapper.Mapper
import ru.privitro.wrs.priceprinting.domain.model.remote.GoodsInfoResponse
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceListUI
import ru.privitro.wrs.priceprinting.domain.model.ui.SelectDateAction
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository
import ru.privitro.wrs.priceprinting.util.addLeadingZeroForLocalCode

class PriceListViewModel(
    private val action: Action,
    private val repository: PricePrintingRepository
) : ViewModel() {
    /**
     * Both variants carry sap, which savePriceList passes to the goods lookup and to addPrintTask.
     */
    sealed class Action(open val sap: String) : Parcelable {
        @Parcelize
        data class Create(override val sap: String, val localCode: String?, val printTaskId: Long?) : Action(sap)
        @Parcelize
        data class Edit(override val sap: String, val printTaskId: Long, val priceListId: Long) : Action(sap)
    }

    /**
     * The mutable holders stay private, and the screen observes only the read-only LiveData views
     * declared below.
     */
    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    private val _priceListLiveData = MutableLiveData<PriceListUI>()
    private val _selectDateEvent = MutableLiveData<Event<SelectDateAction>>()
    private val _savePriceItemEvent = MutableLiveData<Event<Result<Long>>>()
    private val _goBackEvent = MutableLiveData<Event<Unit>>()

    val networkStateLiveData: LiveData<NetworkState> = _networkStateLiveData
    val priceListLiveData: LiveData<PriceListUI> = _priceListLiveData
    val selectDateEvent: LiveData<Event<SelectDateAction>> = _selectDateEvent
    val savePriceItemEvent: LiveData<Event<Result<Long>>> = _savePriceItemEvent
    val goBackEvent: LiveData<Event<Unit>> = _goBackEvent

    /**
     * Loading runs once per ViewModel instance, so it is not repeated when the screen is recreated
     * while this ViewModel is kept.
     */
    init {
        loadInitialData()
    }

    private fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) {
            when(action) {
                is Action.Create -> {
                    // Without a print task the flag is true. With task 5 it is true only when the
                    // repository finds no price list with a set date for task 5.
                    val isMoscowRegion = action.printTaskId?.let {
                        repository.getPriceListIdWithSetDate(it) == null
                    } ?: true

                    _priceListLiveData.postValue(Mapper.mapToUI(action.localCode, isMoscowRegion))
                    _networkStateLiveData.postValue(NetworkState.SUCCESS)
                }

                is Action.Edit -> {
                    val priceList = repository.getPriceList(action.priceListId)
                    // If no list in the task has a set date, this list's own id is used, so the
                    // comparison gives true. Otherwise it is true only when this list is the dated
                    // one.
                    val moscowRegionId = repository.getPriceListIdWithSetDate(action.printTaskId) ?: priceList.id
                    _priceListLiveData.postValue(Mapper.mapToUI(priceList, priceList.id == moscowRegionId))
                    _networkStateLiveData.postValue(NetworkState.SUCCESS)
                }
            }
        }
    }

    fun setLocalCodeFrom(localCode: String?) {
        // If no model has been posted yet, the safe call yields null and the value stays null.
        _priceListLiveData.value = _priceListLiveData.value?.copy(localCodeFrom = localCode)
    }

    fun setLocalCodeTo(localCode: String?) {
        _priceListLiveData.value = _priceListLiveData.value?.copy(_localCodeTo = localCode)
    }

    fun setDateEnabled(enabled: Boolean) {
        _priceListLiveData.value = _priceListLiveData.value?.copy(isDateEnabled = enabled)
    }

    fun setDateFrom(date: Date) {
        _priceListLiveData.value = _priceListLiveData.value?.copy(_dateFrom = date)
    }

    fun setDateTo(date: Date) {
        _priceListLiveData.value = _priceListLiveData.value?.copy(_dateTo = date)
    }

    /**
     * The picker opens at the existing bound, or at the current time when that bound is unset.
     */
    fun selectDate(dateType: SelectDateAction.DateType) {
        _priceListLiveData.value?.let {
            _selectDateEvent.call(
                when(dateType) {
                    // For FROM, the current upper bound goes in the last slot. For TO, the lower
                    // bound goes in the third slot, and the other slot is left null.
                    SelectDateAction.DateType.FROM -> SelectDateAction(dateType, it.date?.first ?: Date(), null, it.date?.second)
                    SelectDateAction.DateType.TO -> SelectDateAction(dateType, it.date?.second ?: Date(), it.date?.first, null)
                }
            )
        }
    }

    /**
     * This does nothing before the first model exists. Every failure path posts SUCCESS to clear
     * LOADING, so errors reach the screen only through savePriceItemEvent.
     */
    fun savePriceList() {
        _priceListLiveData.value?.let { priceListUI ->
            viewModelScope.launch(Dispatchers.IO) {
                _networkStateLiveData.postValue(NetworkState.LOADING)
                // Both codes are padded before the lookup and the save, and a null code stays
                // null.
                val formattedCodeFrom = priceListUI.localCodeFrom?.addLeadingZeroForLocalCode()
                val formattedCodeTo = priceListUI.localCodeTo?.addLeadingZeroForLocalCode()
                val date = priceListUI.date
                // A single code without an upper bound is resolved to its product name
                val linkedProductName = if (formattedCodeFrom != null && formattedCodeTo == null) {
                    // A failed lookup ends the coroutine, so nothing is saved without the product
                    // name.
                    try {
                        val goodsInfo: GoodsInfoResponse = repository.getGoodsInfo(action.sap, CodeType.LOCAL, formattedCodeFrom)
                        goodsInfo.name
                    } catch (error: Throwable) {
                        _savePriceItemEvent.post(Result.Error(error))
                        _networkStateLiveData.postValue(NetworkState.SUCCESS)
                        return@launch
                    }
                } else {
                    null
                }
                when (action) {
                    is Action.Create -> {
                        // Create reuses the given print task or adds a new PRICE_LISTS task first,
                        // and the resulting id is what the success event carries.
                        val printTaskId = try {
                            val printTaskId = action.printTaskId
                                ?: repository.addPrintTask(action.sap, PrintTaskType.PRICE_LISTS)

                            repository.savePriceList(formattedCodeFrom, formattedCodeTo, linkedProductName, date?.first, date?.second, printTaskId)
                            printTaskId
                        } catch (error: Throwable) {
                            _savePriceItemEvent.post(Result.Error(error))
                            _networkStateLiveData.postValue(NetworkState.SUCCESS)
                            return@launch
                        }
                        _savePriceItemEvent.post(Result.Success(printTaskId))
                        _networkStateLiveData.postValue(NetworkState.SUCCESS)
                    }

                    is Action.Edit -> {
                        try {
                            // Passing priceListUI.id makes this save target the loaded entry
                            // rather than add a new one.
                            repository.savePriceList(
                                formattedCodeFrom,
                                formattedCodeTo,
                                linkedProductName,
                                date?.first,
                                date?.second,
                                action.printTaskId,
                                priceListUI.id
                            )
                        } catch (error: Throwable) {
                            _savePriceItemEvent.post(Result.Error(error))
                            _networkStateLiveData.postValue(NetworkState.SUCCESS)
                            return@launch
                        }
                        // On success Edit reports through goBackEvent instead of
                        // savePriceItemEvent.
                        _goBackEvent.post()
                    }
                }
            }
        }
    }
}
