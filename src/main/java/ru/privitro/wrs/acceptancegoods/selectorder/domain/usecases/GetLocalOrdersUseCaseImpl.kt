/*
 * Wraps a single local-order lookup in a cold Flow.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder
import ru.privitro.wrs.acceptancegoods.selectorder.domain.repository.SelectOrderRepository

internal class GetLocalOrdersUseCaseImpl(private val selectOrderRepository: SelectOrderRepository) : GetLocalOrdersUseCase {

    /**
     * The repository is queried only when the Flow is collected, once per collection, and exactly
     * one list is emitted.
     */
    override suspend fun execute(sap: String, query: String): Flow<List<SimpleOrder>> = flow {
        selectOrderRepository.getLocalOrders(sap = sap, query = query).also { emit(it) }
    }
}
