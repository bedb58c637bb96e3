/*
 * Delegates straight to ShopListRepository.getUserInfo, so the Long value or failure reaches the
 * caller untouched.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class GetUserInfoUseCaseImpl(
    private val shopListRepository: ShopListRepository,
) : GetUserInfoUseCase {
    override suspend fun execute() = shopListRepository.getUserInfo()
}
