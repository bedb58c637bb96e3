/*
 * Loads templates by delegating directly to ShopListRepository.getTemplates, passing its Result
 * through unchanged.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class GetTemplatesUseCaseImpl(
    private val shopListRepository: ShopListRepository,
) : GetTemplatesUseCase {
    override suspend fun execute() = shopListRepository.getTemplates()
}
