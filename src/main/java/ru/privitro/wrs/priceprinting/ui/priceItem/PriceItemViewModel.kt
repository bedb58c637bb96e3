/*
 * Backs a screen that creates or edits one price item of a print task. Construction starts
 * loadInitialData, which loads the price types for the action's sap and then builds either a fresh
 * item from an optional local code or the stored item, reporting progress through
 * networkStateLiveData. The setters replace the item held in priceItemLiveData with altered
 * copies, and selectDate turns the current date range into a bounded picker request. savePriceItem
 * pads the codes, may look up a goods name, writes through the repository and reports the outcome
 * through one-shot event LiveData rather than a network error state.
 */
package ru.privitro.wrs.priceprinting.ui.priceItem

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
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceItemUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceTypeUI
import ru.privitro.wrs.priceprinting.domain.model.ui.SelectDateAction
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository
import ru.privitro.wrs.priceprinting.util.addLeadingZeroForLocalCode

/**
 * The action picks the mode: Create may add a new print task while saving, and Edit overwrites an
 * existing item by its id.
 */
class PriceItemViewModel(
    private val action: Action,
    private val repository: PricePrintingRepository
) : ViewModel() {

    private val _networkStateLiveData: MutableLiveData<NetworkState> = MutableLiveData()
    private val _priceItemLiveData: MutableLiveData<PriceItemUI> = MutableLiveData()
    private val _priceTypeLiveData: MutableLiveData<List<PriceTypeUI>> = MutableLiveData()

    /**
     * Outgoing events for the screen: a date picker request, the save result carrying a print task
     * id, and a request to navigate back.
     */
    private val _selectDateEvent: MutableLiveData<Event<SelectDateAction>> = MutableLiveData()
    private val _savePriceItemEvent: MutableLiveData<Event<Result<Long>>> = MutableLiveData()
    private val _goBackEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * Kotlin runs initializers in declaration order, so the MutableLiveData fields above must stay
     * before this block; moved below it, they would still be null when loading posts to them.
     */
    init {
        loadInitialData()
    }

    val networkStateLiveData: LiveData<NetworkState>
        get() = _networkStateLiveData
    val priceItemLiveData: LiveData<PriceItemUI>
        get() = _priceItemLiveData
    val priceTypeLiveData: LiveData<List<PriceTypeUI>>
        get() = _priceTypeLiveData

    val selectDateEvent: LiveData<Event<SelectDateAction>>
        get() = _selectDateEvent
    val savePriceItemEvent: LiveData<Event<Result<Long>>>
        get() = _savePriceItemEvent
    val goBackEvent: LiveData<Event<Unit>>
        get() = _goBackEvent

    /**
     * Can be called again, for example after an error, and each full run posts loading, the price
     * types, the item and then success again.
     */
    fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) {
            _networkStateLiveData.postValue(NetworkState.LOADING)

            // A failure while fetching or mapping the price types ends the run with ERROR, so no
            // price item is posted and the form stays empty.
            val priceTypesResult = runCatching {
                repository.getPriceTypes(action.sap)
                    .map { Mapper.mapToUI(it) }
            }
            priceTypesResult.exceptionOrNull()?.let {
                _networkStateLiveData.postValue(NetworkState.ERROR(it))
                return@launch
            }

            val priceTypes = priceTypesResult.getOrThrow()
            _priceTypeLiveData.postValue(priceTypes)

            // Create builds a new item from the optional local code passed in, and Edit reads the
            // stored item by priceItemId.
            when (action) {
                is Action.Create -> {
                    _priceItemLiveData.postValue(Mapper.mapToUI(action.localCode))
                }
                is Action.Edit -> {
                    val priceItem = runCatching {
                        repository.getPriceItem(action.priceItemId)
                    }.getOrElse {
                        _networkStateLiveData.postValue(NetworkState.ERROR(it))
                        return@launch
                    }
                    _priceItemLiveData.postValue(Mapper.mapToUI(priceItem))
                }
            }

            // Posted only after both the price types and the item, so SUCCESS means the form can
            // be filled.
            _networkStateLiveData.postValue(NetworkState.SUCCESS)
        }

    }

    /**
     * Like the other setters, this does nothing until an item is loaded, because the copy is taken
     * through ?. on a null value; setting value directly means it must be called on the main
     * thread.
     */
    fun setLocalCodeFrom(localCode: String?) {
        _priceItemLiveData.value = _priceItemLiveData.value?.copy(localCodeFrom = localCode)
    }

    fun setLocalCodeTo(localCode: String?) {
        _priceItemLiveData.value = _priceItemLiveData.value?.copy(_localCodeTo = localCode)
    }

    fun setDateEnabled(value: Boolean) {
        _priceItemLiveData.value = _priceItemLiveData.value?.copy(isDateEnabled = value)
    }

    fun setDateFrom(dateFrom: Date) {
        _priceItemLiveData.value = _priceItemLiveData.value?.copy(_dateFrom = dateFrom)
    }

    fun setDateTo(dateTo: Date) {
        _priceItemLiveData.value = _priceItemLiveData.value?.copy(_dateTo = dateTo)
    }

    fun setCopyCount(count: Int) {
        _priceItemLiveData.value = _priceItemLiveData.value?.copy(copyCount = count)
    }

    fun setPriceType(priceType: PriceTypeUI?) {
        _priceItemLiveData.value = _priceItemLiveData.value?.copy(priceType = priceType)
    }

    /**
     * Each end of the range is bounded by the other. With a range of 10 to 20, FROM opens at 10
     * with a maximum of 20, and TO opens at 20 with a minimum of 10; without a range, either opens
     * at today with no bounds.
     */
    fun selectDate(dateType: SelectDateAction.DateType) {
        val priceItem = _priceItemLiveData.value ?: return

        val action: SelectDateAction = when (dateType) {
            SelectDateAction.DateType.FROM -> {
                val minDate = priceItem.date?.first ?: Date()
                SelectDateAction(
                    dateType = dateType,
                    initialDate = minDate,
                    minDate = null,
                    maxDate = priceItem.date?.second
                )
            }
            SelectDateAction.DateType.TO -> {
                val maxDate = priceItem.date?.second ?: Date()
                SelectDateAction(
                    dateType = dateType,
                    initialDate = maxDate,
                    minDate = priceItem.date?.first,
                    maxDate = null
                )
            }
        }
        _selectDateEvent.call(action)
    }

    /**
     * Works on a snapshot of the item, so edits made while the save runs are not included; it does
     * nothing before an item is loaded.
     */
    fun savePriceItem() {
        val priceItem = _priceItemLiveData.value ?: return

        // No dispatcher is given here, so this runs on viewModelScope's main dispatcher, unlike
        // loadInitialData, which uses IO.
        viewModelScope.launch {
            _networkStateLiveData.postValue(NetworkState.LOADING)

            // The padded codes are used for both the name lookup and the saved item.
            val localCodeFrom = priceItem.localCodeFrom?.addLeadingZeroForLocalCode()
            val localCodeTo = priceItem.localCodeTo?.addLeadingZeroForLocalCode()
            val date = priceItem.date

            // A name is fetched only for a single code, where from is set and to is null; a range
            // or an empty item is saved with a null name. A failed lookup is sent as an Error
            // event and the state is reset to SUCCESS so that the loading indicator ends.
            val name = if (localCodeFrom != null && localCodeTo == null) {
                runCatching {
                    repository.getGoodsInfo(action.sap, CodeType.LOCAL, localCodeFrom).name
                }.getOrElse {
                    _savePriceItemEvent.post(Result.Error(it))
                    _networkStateLiveData.postValue(NetworkState.SUCCESS)
                    return@launch
                }
            } else {
                null
            }

            when (action) {
                is Action.Create -> {
                    // Reuses the task id from the action, or creates a PRICE_TAGS task when none
                    // was given. That id is returned as the success payload so the caller knows
                    // which task now holds the item.
                    val printTaskId = runCatching {
                        val printTaskId =
                            action.printTaskId
                                ?: repository.addPrintTask(action.sap, PrintTaskType.PRICE_TAGS)
                        repository.savePriceItem(
                            localCodeFrom = localCodeFrom,
                            localCodeTo = localCodeTo,
                            priceType = priceItem.priceType,
                            name = name,
                            dateFrom = date?.first,
                            dateTo = date?.second,
                            copyCount = priceItem.copyCount,
                            printTaskId = printTaskId
                        )
                        printTaskId
                    }.getOrElse {
                        _savePriceItemEvent.post(Result.Error(it))
                        _networkStateLiveData.postValue(NetworkState.SUCCESS)
                        return@launch
                    }
                    _savePriceItemEvent.post(Result.Success(printTaskId))

                    _networkStateLiveData.postValue(NetworkState.SUCCESS)
                }
                is Action.Edit -> {
                    // Edit writes over the item with its own id in the action's task, and on
                    // success it only emits goBack, not a save event.
                    runCatching {
                        repository.savePriceItem(
                            localCodeFrom = localCodeFrom,
                            localCodeTo = localCodeTo,
                            priceType = priceItem.priceType,
                            name = name,
                            dateFrom = date?.first,
                            dateTo = date?.second,
                            copyCount = priceItem.copyCount,
                            printTaskId = action.printTaskId,
                            id = priceItem.id
                        )
                    }.getOrElse {
                        _savePriceItemEvent.post(Result.Error(it))
                        _networkStateLiveData.postValue(NetworkState.SUCCESS)
                        return@launch
                    }
                    _goBackEvent.post()
                }
            }
        }
    }

    /**
     * Parcelable, so it can travel in a Bundle; sap is common to both modes and is used for price
     * types, goods lookup and task creation.
     */
    sealed class Action(open val sap: String) : Parcelable {

        @Parcelize
        data class Create(
            override val sap: String,
            val localCode: String?,
            val printTaskId: Long?
        ) : Action(sap = sap)

        @Parcelize
        data class Edit(
            override val sap: String,
            val printTaskId: Long,
            val priceItemId: Long
        ) : Action(sap = sap)
    }

}
