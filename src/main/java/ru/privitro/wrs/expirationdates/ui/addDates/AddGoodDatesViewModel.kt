/*
 * Loads a task's goods from the interactor, maps them to list items for the screen and enables
 * sending only once every good has at least one expiration date. Add, change and remove requests
 * for dates go straight to the interactor on IO, and the goods flow is expected to re-emit with
 * the changed data. The indicator-state flow restarts the goods flow, so a failed send check
 * recolors every item's indicator. One-shot outcomes (picker, error, finish, load failure) are
 * posted as Event-wrapped LiveData.
 */
package ru.privitro.wrs.expirationdates.ui.addDates

import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.post
import ru.privitro.wrs.core.livedata.toEvent
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.domain.interactor.AddGoodDatesInteractor
import ru.privitro.wrs.expirationdates.ui.addDates.AddDateItemUI.AddDateGood
import ru.privitro.wrs.expirationdates.ui.addDates.viewState.AddDatesEvent.ShowDatePicker
import ru.privitro.wrs.expirationdates.ui.addDates.viewState.AddDatesViewState
import ru.privitro.wrs.expirationdates.ui.common.mappers.AddDatesMapper

class AddGoodDatesViewModel(
    private val taskId: Long,
    private val parentTaskId: Long,
    private val interactor: AddGoodDatesInteractor,
    private val addDatesMapper: AddDatesMapper
) : ViewModel() {

    private val _viewState = MutableLiveData(
        AddDatesViewState()
    )
    val viewState: LiveData<AddDatesViewState> get() = _viewState

    /**
     * Starts at None and only ever moves to Refresh. Once it is Refresh, setting it again emits
     * nothing, because StateFlow drops equal values.
     */
    private val triggerIndicatorRefresh = MutableStateFlow(IndicatorRefreshState.None)

    /**
     * flatMapLatest cancels the running goods collection whenever the indicator state changes,
     * then resubscribes with the new light color.
     */
    private val _goods: Flow<List<AddDateItemUI>> = triggerIndicatorRefresh
        .flatMapLatest { state ->
            interactor.getGoodsForTask(taskId)
                .map { items ->
                    items.map {
                        addDatesMapper.domainToUi(
                            domain = it,
                            colorId = GoodFillStatus.Filled.color,
                            lightColorId = getColorForIndicator(state)
                        )
                    }
                        .also { list ->
                            updateViewState { current -> current.copy(
                                sendButtonEnabled = list.filterIsInstance<AddDateGood>()
                                    .all { it.expirationDates.isNotEmpty() }
                            ) }
                        }
                }.flowOn(Dispatchers.IO)
        }

    /**
     * goods.value is an empty list until the first emission. WhileSubscribed with no timeout stops
     * the upstream as soon as the last collector leaves.
     */
    val goods: StateFlow<List<AddDateItemUI>> =
        _goods.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * LiveData.value may only be set on the main thread, hence the switch. If the current state is
     * null, the transform is skipped.
     */
    private suspend fun updateViewState(transform: (AddDatesViewState) -> AddDatesViewState) =
        withContext(Dispatchers.Main) { _viewState.value = _viewState.value?.let(transform) }

    private fun getColorForIndicator(state: IndicatorRefreshState) = when (state) {
        IndicatorRefreshState.Refresh -> GoodFillStatus.Unfilled.color
        IndicatorRefreshState.None -> GoodFillStatus.None.color
    }

    fun sendGoods() {
        viewModelScope.launch(Dispatchers.IO) {
            // This reads the cached list. For example, if one of three goods has no dates, nothing
            // is sent and only the indicator colors change.
            if (goods.value.any { it is AddDateGood && it.expirationDates.isEmpty() }) {
                triggerIndicatorRefresh.value = IndicatorRefreshState.Refresh
                return@launch
            }
            // On success isLoading is never reset, and the finish event is posted instead.
            updateViewState { it.copy(isLoading = true) }
            try {
                interactor.sendGoods(taskId, parentTaskId)

                _finish.post(Unit)
            } catch (e: Throwable) {
                // Loading is cleared before the error is posted, so the screen is interactive
                // again when it shows the error.
                updateViewState { it.copy(isLoading = false) }

                _error.post(e)
            }

        }
    }

    fun addDate(goodId: Long, date: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.addDateToGood(goodId = goodId, date = date)
        }
    }

    fun changeDate(goodId: Long, newDate: ExpirationDateUI) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.updateGoodDate(goodId = goodId, date = newDate.value, dateId = newDate.id)
        }
    }

    /**
     * The !! throws if goodId is not in the current cached list.
     */
    fun onSelectDate(goodId: Long, dateId: Long?) {
        val good = goods.value
            .filterIsInstance<AddDateGood>()
            .firstOrNull { it.id == goodId }!!

        // selectedDate is null when dateId is null or matches no date of that good.
        val selectedDate = good.expirationDates.firstOrNull { dateId != null && it.id == dateId }

        _showDatePicker.post(ShowDatePicker(goodId, selectedDate))
    }

    fun onDateRemoved(goodId: Long, dateId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            interactor.removeDateFromGood(goodId, dateId)
        }
    }


    /**
     * The getter reads the backing field at call time, so declaring it before _showDatePicker is
     * fine.
     */
    val showDatePicker: LiveData<Event<ShowDatePicker>> get() = _showDatePicker
    private val _showDatePicker = MutableLiveData<Event<ShowDatePicker>>()

    val error: LiveData<Event<Throwable>> get() = _error
    val finish: LiveData<Event<Unit>> get() = _finish
    val errorGetData: LiveData<Event<Boolean>> get() = _errorGetData

    private val _error = MutableLiveData<Event<Throwable>>()
    private val _finish = MutableLiveData<Event<Unit>>()
    private val _errorGetData = MutableLiveData<Event<Boolean>>()

    /**
     * This must follow the _errorGetData declaration, because initializers run in order. A false
     * result from the online fetch is reported, while a thrown exception is not caught here.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            if (!interactor.getDataOnline(taskId, parentTaskId)) {
                _errorGetData.postValue(false.toEvent())
            }
        }
    }

    /**
     * Filled is always the main color. Unfilled and None serve as the light color, chosen by the
     * indicator state.
     */
    enum class GoodFillStatus(@ColorRes val color: Int) {
        Filled(R.color.statusIndicatorColorFilled),
        Unfilled(R.color.statusIndicatorColorUnfilled),
        None(R.color.statusIndicatorColorEmpty)
    }

    private enum class IndicatorRefreshState {
        Refresh,
        None
    }
}
