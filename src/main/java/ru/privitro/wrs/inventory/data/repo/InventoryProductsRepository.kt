/*
 * Implements the inventory products repository by passing each call straight to InventoryApi, with
 * no caching or mapping in between.
 */
package ru.privitro.wrs.inventory.data.repo

import retrofit2.Response
import ru.privitro.wrs.core.net.model.AddProductsInventoryBody
import ru.privitro.wrs.core.net.model.InventoryUpdateProductsResponse
import ru.privitro.wrs.inventory.data.remote.InventoryApi
import ru.privitro.wrs.inventory.domain.repository.IInventoryProductsRepository

internal class InventoryProductsRepository(
    private val apiClient: InventoryApi
) : IInventoryProductsRepository {

    /**
     * Returns the raw Retrofit Response, so callers must check success and body themselves; search
     * may be null.
     */
    override suspend fun getProductsInventory(
        shopId: Long,
        search: String?
    ): Response<List<InventoryUpdateProductsResponse>> =
        apiClient.getProductsInventory(shopId, search)

    override suspend fun addProductsInventory(list: List<AddProductsInventoryBody>) {
        // Any value the API call returns is not passed on; the caller learns of a failure only
        // through a thrown exception.
        apiClient.addProductsInventory(list)
    }
}
