/*
 * Exposes remote orders as a paged stream: the Pager creates SimpleOrdersDataSource from the
 * repository and the caller's inputs, and its flow emits PagingData as pages load.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.acceptancegoods.selectorder.data.paging.SimpleOrdersDataSource
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder
import ru.privitro.wrs.acceptancegoods.selectorder.domain.repository.SelectOrderRepository

internal class GetRemoteOrdersUseCaseImpl(private val selectOrderRepository: SelectOrderRepository) : GetRemoteOrdersUseCase {

    private companion object {
        /**
         * Also set as the initial load size, so the first request fetches 10 rather than Paging's
         * default of three pages.
         */
        const val PAGE_SIZE = 10
    }

    override suspend fun execute(sap: String, queries: List<String>, query: String?): Flow<PagingData<SimpleOrder>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE
            ),
            pagingSourceFactory = {
                SimpleOrdersDataSource(
                    selectOrderRepository = selectOrderRepository,
                    sap = sap,
                    localOrderNumbers = queries,
                    searchQuery = query
                )
            }
        )
            .flow
    }
}
