/*
 * Contract for paged remote order loading, where queries and query are separate inputs and only
 * query is nullable.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder

interface GetRemoteOrdersUseCase {

    suspend fun execute(sap: String, queries: List<String>, query: String?): Flow<PagingData<SimpleOrder>>
}
