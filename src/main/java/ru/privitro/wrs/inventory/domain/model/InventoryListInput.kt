/*
 * Sealed set of actions the inventory list screen can request, so a `when` over InventoryListInput
 * can cover every case without an else branch.
 */
package ru.privitro.wrs.inventory.domain.model

import ru.privitro.wrs.inventory.domain.model.ui.InventoryGoodsUI

sealed class InventoryListInput {
    object OpenBarcodeScanner : InventoryListInput()
    data class SearchGood(val query: String) : InventoryListInput()
    data class DeleteInventoryGood(val good: InventoryGoodsUI) : InventoryListInput()
    /**
     * OpenEditInventory and OpenInputInventory carry identical fields; only the subtype tells them
     * apart.
     */
    data class OpenEditInventory(val localCode: String, val boxCode: String) : InventoryListInput()
    object Refresh : InventoryListInput()
    data class OpenInputInventory(val localCode: String, val boxCode: String) : InventoryListInput()
}
