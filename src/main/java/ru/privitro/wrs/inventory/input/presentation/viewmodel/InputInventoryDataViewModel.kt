/*
 * Drives the screen where quantities for one good, identified by local code and box code, are
 * entered in ADD or UPDATE mode. On creation it loads the good's leftover, works out the total
 * already saved, and publishes that total with the mode's UI config through a state flow. User
 * input enters through processUserInput and leads to one of four things: a new total, a barcode
 * load, a save request, or navigation after the empty-goods warning. One-off navigation and error
 * signals go out through a shared flow. Screen data goes out through the state flow.
 */
package ru.privitro.wrs.inventory.input.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.privitro.wrs.core.net.model.AddProductsInventoryBody
import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.domain.model.ChangeInventoryDataAction
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryScreenEvent
import ru.privitro.wrs.inventory.domain.model.InputDataInventoryUserInput
import ru.privitro.wrs.inventory.domain.model.ui.GoodWithLeftover
import ru.privitro.wrs.inventory.domain.model.ui.InputDataInventoryScreenState
import ru.privitro.wrs.inventory.input.domain.usecases.AddProductsInventoryUseCase
import ru.privitro.wrs.inventory.input.domain.usecases.GetBarcodesByLocalCodeUseCase
import ru.privitro.wrs.inventory.input.domain.usecases.GetGoodWithLeftoverUseCase
import ru.privitro.wrs.inventory.input.presentation.config.InputInventoryDataUiConfig
import ru.privitro.wrs.inventory.ui.inventoryList.usecases.GetInventoryGoodsUseCase

/**
 * Every coroutine in this class is launched on dispatcher, which defaults to Dispatchers.IO.
 */
class InputInventoryDataViewModel(
    private val localCode: String,
    private val boxCode: String,
    private val sap: String,
    private val responseId: Long,
    private val isClosedTask: Boolean,
    private val action: ChangeInventoryDataAction,
    private val switchingFromList: Boolean,
    private val getGoodWithLeftoverUseCase: GetGoodWithLeftoverUseCase,
    private val getBarcodesByLocalCodeUseCase: GetBarcodesByLocalCodeUseCase,
    private val addProductsInventoryUseCase: AddProductsInventoryUseCase,
    private val getInventoryGoodsUseCase: GetInventoryGoodsUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Equals inShop plus inStock from the loaded good. It stays 0 until loadData succeeds and is
     * read only by updateTotal in ADD mode.
     */
    private var savedTotal = 0
    /**
     * Assigned in loadData only when the use case returns Success, and read there right after.
     */
    private lateinit var goodWithLeftover: GoodWithLeftover

    /**
     * Chosen once from action. The box code is editable only when the task is open and no box code
     * was passed in. The config reaches the state only after a successful load.
     */
    private val uiConfig = when (action) {
        ChangeInventoryDataAction.ADD -> InputInventoryDataUiConfig(
            saveTextResId = R.string.ip_input_data_add,
            subtitle = R.string.ip_input_mode_add,
            needToSetDataToEditText = false,
            boxCodeEnabled = !isClosedTask && boxCode.isEmpty(),
        )
        ChangeInventoryDataAction.UPDATE -> InputInventoryDataUiConfig(
            saveTextResId = R.string.ip_input_data_update,
            subtitle = R.string.ip_input_mode_edit,
            needToSetDataToEditText = true,
            boxCodeEnabled = !isClosedTask && boxCode.isEmpty(),
        )
    }

    /**
     * With no replay or buffer, emit waits until active collectors take the event, and an event
     * emitted with no collector is dropped.
     */
    private val _events: MutableSharedFlow<InputDataInventoryScreenEvent> = MutableSharedFlow()
    val events: SharedFlow<InputDataInventoryScreenEvent> = _events
    private val _screenState = MutableStateFlow(InputDataInventoryScreenState())
    val resultState: StateFlow<InputDataInventoryScreenState> = _screenState.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is built, so the state shows Loading before the
     * screen sends any input.
     */
    init {
        loadData()
    }

    fun processUserInput(input: InputDataInventoryUserInput) {
        when (input) {
            is InputDataInventoryUserInput.LoadBarcodes -> loadBarcodes()
            is InputDataInventoryUserInput.UpdateTotal -> updateTotal(input.etInHall, input.etInStock)
            is InputDataInventoryUserInput.SaveGood -> saveGood(
                input.boxCode,
                input.etInHall,
                input.etInStock,
                input.isClosedTask,
                input.isClickToList,
            )
            is InputDataInventoryUserInput.ClickedOkWarningGoodsEmpty -> {
                returnToEvent(input.isClickToList)
            }
        }
    }

    /**
     * Runs after the user acknowledges the empty-goods warning, reusing the isClickToList flag
     * that GoodsEmptyEvent carried.
     */
    private fun returnToEvent(isClickToList: Boolean) {
        viewModelScope.launch(dispatcher) {
            if (isClickToList) {
                _events.emit(InputDataInventoryScreenEvent.ReturnToListEvent)
            } else {
                _events.emit(InputDataInventoryScreenEvent.ReturnToBarCodeEvent)
            }
        }
    }

    private fun updateTotal(etInHall: Int?, etInStock: Int?) {
        // The result is null when both fields are null, otherwise the sum of the non-null ones.
        // For example, 2 and null give 2.
        val newTotal = listOf(etInHall, etInStock)
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.sum()
        // In ADD mode the entered amounts are added on top of the already saved total
        val total = if (action == ChangeInventoryDataAction.ADD) {
            // With savedTotal 5 and inputs 2 and null, the total is 7. With both inputs null it
            // stays 5.
            savedTotal + (newTotal ?: 0)
        } else {
            // In UPDATE mode the entered values replace the saved ones, so empty input gives a
            // null total.
            newTotal
        }
        // Clearing isGoodWithShopLeftover tells the screen that the total now reflects user edits
        // rather than the loaded data.
        _screenState.update { currentState ->
            currentState.copy(
                updateTotal = total,
                isGoodWithShopLeftover = false,
            )
        }
    }

    private fun loadBarcodes() {
        // Publishes Loading first, then Success with the barcodes or ErrorThrowable with whatever
        // the use case threw.
        viewModelScope.launch(dispatcher) {
            _screenState.update { it.copy(barcodeList = LoadState.Loading) }
            val barcodes = try {
                LoadState.Success(getBarcodesByLocalCodeUseCase.execute(localCode))
            } catch (e: Throwable) {
                LoadState.ErrorThrowable(e)
            }
            _screenState.update { it.copy(barcodeList = barcodes) }
        }
    }

    private fun loadData() {
        viewModelScope.launch(dispatcher) {
            _screenState.update { it.copy(goodWithShopLeftover = LoadState.Loading) }
            try {
                // Yields null if the request fails, returns no items, or has no item with this box
                // code. The first match is used.
                val product = getInventoryGoodsUseCase.execute(responseId, localCode)
                    .getOrNull()
                    ?.firstOrNull {
                        it.boxCode == boxCode
                    }

                val goodState =
                    getGoodWithLeftoverUseCase.execute(sap = sap, responseId = responseId, localCode = localCode, product = product)

                // A state other than Success is published unchanged and loading stops, so
                // savedTotal stays 0 and uiConfig is not set.
                if (goodState is LoadState.Success) {
                    goodWithLeftover = goodState.data
                } else {
                    _screenState.update { it.copy(goodWithShopLeftover = goodState) }
                    return@launch
                }

                // Missing leftovers count as zero. For example, inShop 3 and inStock null give
                // savedTotal 3.
                val inShop = goodWithLeftover.inShop ?: 0
                val inStock = goodWithLeftover.inStock ?: 0

                savedTotal = inShop + inStock

                _screenState.update {
                    it.copy(
                        goodWithShopLeftover = LoadState.Success(goodWithLeftover),
                        isGoodWithShopLeftover = true,
                        currentlySavedInShop = inShop,
                        currentlySavedOnLandingStage = inStock,
                        uiConfig = uiConfig,
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions from either use case end in an error state instead of leaving the
                // state at Loading.
                _screenState.update { it.copy(goodWithShopLeftover = LoadState.ErrorThrowable(e)) }
            }
        }
    }

    /**
     * Uses the isClosedTask passed in with the input, not the constructor field.
     */
    private fun saveGood(boxCode: String?, inHall: Int?, inStock: Int?, isClosedTask: Boolean, isClickToList: Boolean) {
        viewModelScope.launch(dispatcher) {
            // For a closed task nothing is sent to the server. The user is only sent back to the
            // list or the barcode screen.
            if (isClosedTask) {
                if (isClickToList) {
                    _events.emit(InputDataInventoryScreenEvent.ReturnToListEvent)
                } else {
                    _events.emit(InputDataInventoryScreenEvent.ReturnToBarCodeEvent)
                }
                return@launch
            }

            if (inHall == null && inStock == null) {
                // Nothing is saved. The flag travels with the event so that
                // ClickedOkWarningGoodsEmpty can navigate to the right place.
                _events.emit(InputDataInventoryScreenEvent.GoodsEmptyEvent(isClickToList))
                return@launch
            }

            _events.emit(InputDataInventoryScreenEvent.LoadingEvent)
            // A null field is sent as 0. modifiedAt is the current UTC local date-time as text,
            // and action is sent as the enum name.
            val result = addProductsInventoryUseCase.execute(
                AddProductsInventoryBody(
                    responseId = responseId,
                    localCode = localCode,
                    boxCode = boxCode,
                    quantityInUtilityRoom = inHall?.toLong() ?: 0L,
                    quantityOnLandingStage = inStock?.toLong() ?: 0L,
                    active = true,
                    modifiedAt = Clock.System.now().toLocalDateTime(TimeZone.UTC).toString(),
                    action = action.name,
                ),
            )

            if (result.isSuccess) {
                if (isClickToList) {
                    // When the screen was opened from the list, ReturnToBarCodeEvent is emitted
                    // instead of ReturnToListEvent.
                    if (!switchingFromList) {
                        _events.emit(InputDataInventoryScreenEvent.ReturnToListEvent)
                    } else {
                        _events.emit(InputDataInventoryScreenEvent.ReturnToBarCodeEvent)
                    }
                } else {
                    // Without the list click, a successful save leads on to scanning the next
                    // barcode.
                    _events.emit(InputDataInventoryScreenEvent.OpenBarcodeScannerFragment)
                }
            }

            if (result.isFailure) {
                // Only an error event is emitted. No state change undoes the earlier LoadingEvent.
                _events.emit(InputDataInventoryScreenEvent.ErrorSaveGoodsEvent)
            }
        }
    }
}
