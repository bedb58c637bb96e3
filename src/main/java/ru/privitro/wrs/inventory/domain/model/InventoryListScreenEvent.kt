/*
 * Sealed set of events for the inventory list screen: loading visibility, opening recount input or
 * the scanner, and a snackbar.
 */
package ru.privitro.wrs.inventory.domain.model

sealed class InventoryListScreenEvent {
    data class Loading(val isVisible: Boolean) : InventoryListScreenEvent()
    /**
     * Unlike the input variants, this one also carries currentSap and a ChangeInventoryDataAction.
     */
    data class OpenInputRecount(
        val localCode: String,
        val currentSap: String,
        val boxCode: String,
        val action: ChangeInventoryDataAction
        ) : InventoryListScreenEvent()
    object Snackbar : InventoryListScreenEvent()
    data class OpenBarcodeScanner(val currentSap: String) : InventoryListScreenEvent()
}
