/*
 * Read-only row for an inventory good, with a total count and separate stock and shop counts.
 */
package ru.privitro.wrs.inventory.domain.model.ui

data class InventoryGoodsUI(
    val localCode: String,
    val boxCode: String,
    val name: String,
    val count: Long,
    val inStock: Long,
    val inShop: Long,
)
