/*
 * Declares adding a single inventory product body, reporting the outcome as a Result.
 */
package ru.privitro.wrs.inventory.input.domain.usecases

import ru.privitro.wrs.core.net.model.AddProductsInventoryBody

interface AddProductsInventoryUseCase {
    suspend fun execute(body: AddProductsInventoryBody): Result<Unit>
}
