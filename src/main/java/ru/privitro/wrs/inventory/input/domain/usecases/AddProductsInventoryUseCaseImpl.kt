/*
 * Wraps the repository's batch add for a single body and turns any thrown Exception into
 * Result.failure instead of letting it propagate.
 */
package ru.privitro.wrs.inventory.input.domain.usecases

import ru.privitro.wrs.core.net.model.AddProductsInventoryBody
import ru.privitro.wrs.inventory.domain.repository.IInventoryProductsRepository

class AddProductsInventoryUseCaseImpl(
    private val inventoryProductsRepository: IInventoryProductsRepository
) : AddProductsInventoryUseCase {


    override suspend fun execute(body: AddProductsInventoryBody): Result<Unit> {
        return try {
            // The body is sent as a one-element list because the repository only accepts lists.
            inventoryProductsRepository.addProductsInventory(listOf(body))
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
