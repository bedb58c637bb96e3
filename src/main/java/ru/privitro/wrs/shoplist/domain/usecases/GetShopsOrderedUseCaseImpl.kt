package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

// Реализация UseCase, инкапсулирующая вызов репозитория.
// Принимает единственную зависимость — ShopListRepository.
class GetShopsOrderedUseCaseImpl(
    private val shopListRepository: ShopListRepository,
) : GetShopsOrderedUseCase {
    /**
     * Passes the repository result through as is. Order and errors come from getShopsOrdered, and
     * nothing is re-sorted here.
     */
    override suspend fun execute(): Result<List<Shop>> = shopListRepository.getShopsOrdered()
}
