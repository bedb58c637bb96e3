/*
 * Saves the given shop list by passing it unchanged to ShopListRepository.saveShops.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class SaveLinkedShopsUseCaseImpl(
    private val shopListRepository: ShopListRepository,
) : SaveLinkedShopsUseCase {
    /**
     * Result<Unit> carries only success or failure; no data comes back.
     */
    override suspend fun execute(list: List<Shop>): Result<Unit> = shopListRepository.saveShops(list)
}
