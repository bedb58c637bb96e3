/*
 * Contract for fetching a shop's sap value as a LoadState.
 */
package ru.privitro.wrs.inventory.ui.inventoryList.usecases

import ru.privitro.wrs.core.ui.LoadState

interface GetSapByShopIdUseCase {
    suspend fun execute(shopId: Long): LoadState<String>
}
