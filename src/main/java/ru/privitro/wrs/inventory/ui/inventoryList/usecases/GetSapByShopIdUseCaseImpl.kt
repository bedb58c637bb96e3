/*
 * Fetches the shop from the API and returns its sap field as success, or any thrown Throwable as
 * an error state.
 */
package ru.privitro.wrs.inventory.ui.inventoryList.usecases

import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.data.remote.InventoryApi

class GetSapByShopIdUseCaseImpl(private val api: InventoryApi) : GetSapByShopIdUseCase {
    override suspend fun execute(shopId: Long): LoadState<String> {
        return try {
            val shop = api.getShopByShopId(shopId)
            // A null sap is still reported as success.
            val sap = shop.sap ?: ""
            LoadState.Success(sap)
        } catch (t: Throwable) {
            LoadState.ErrorThrowable(t)
        }
    }
}
