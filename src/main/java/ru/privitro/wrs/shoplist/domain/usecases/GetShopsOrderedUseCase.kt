package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Shop

/**
 * UseCase для получения упорядоченного списка магазинов.
 */
interface GetShopsOrderedUseCase {

    /**
     * Возвращает упорядоченный список магазинов.
     * @return [Result] со списком магазинов или ошибкой.
     */
    suspend fun execute(): Result<List<Shop>>
}
