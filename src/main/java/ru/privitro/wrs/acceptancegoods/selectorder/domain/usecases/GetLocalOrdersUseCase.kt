/*
 * Contract for reading stored orders filtered by a query, exposed as a Flow.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases

import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder

interface GetLocalOrdersUseCase {

    suspend fun execute(sap: String, query: String): Flow<List<SimpleOrder>>
}
