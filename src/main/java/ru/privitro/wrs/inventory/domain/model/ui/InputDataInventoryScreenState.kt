/*
 * Immutable state of the inventory data entry screen, holding the loaded good, barcode text,
 * totals, saved counts and UI config.
 */
package ru.privitro.wrs.inventory.domain.model.ui

import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.input.presentation.config.InputInventoryDataUiConfig

/**
 * By default the good starts as Loading, the barcodes start as an already loaded empty string, and
 * both saved counts start at zero.
 */
data class InputDataInventoryScreenState(
    val goodWithShopLeftover: LoadState<GoodWithLeftover> = LoadState.Loading,
    val barcodeList: LoadState<String> = LoadState.Success(""),
    val updateTotal: Int? = -1,
    val isGoodWithShopLeftover: Boolean = true,
    val currentlySavedInShop: Int = 0,
    val currentlySavedOnLandingStage: Int = 0,
    val uiConfig: InputInventoryDataUiConfig = InputInventoryDataUiConfig(),
)
