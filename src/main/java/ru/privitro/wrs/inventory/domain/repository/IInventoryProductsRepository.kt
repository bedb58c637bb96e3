/*
 * Declares the inventory product calls: addProductsInventory sends a batch of bodies and returns
 * nothing, while getProductsInventory returns the raw Retrofit Response, leaving status checks to
 * callers.
 */
package ru.privitro.wrs.inventory.domain.repository

import retrofit2.Response
import ru.privitro.wrs.core.net.model.AddProductsInventoryBody
import ru.privitro.wrs.core.net.model.InventoryUpdateProductsResponse

interface IInventoryProductsRepository {
    suspend fun addProductsInventory(body: List<AddProductsInventoryBody>)
    suspend fun getProductsInventory(
        productId: Long,
        localCode: String?
    ): Response<List<InventoryUpdateProductsResponse>>
}
