/*
 * Forwards the id unchanged to ShopListRepository.getShops and returns whatever that call yields,
 * adding no logic.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class GetLinkedShopsUseCaseImpl(
    private val shopListRepository: ShopListRepository,
) : GetLinkedShopsUseCase {
    override suspend fun execute(id: Int) = shopListRepository.getShops(id)
}
