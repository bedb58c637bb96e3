/*
 * Contract for loading a shop's inventory goods, with an optional file path.
 */
package ru.privitro.wrs.inventory.ui.inventoryList.usecases

import ru.privitro.wrs.inventory.domain.model.InventoryProducts

interface GetInventoryGoodsUseCase {
    suspend fun execute(shopId: Long, filePath: String? = null): Result<List<InventoryProducts>>
}
