package ru.privitro.wrs.acceptancegoods.selectorder.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder
import ru.privitro.wrs.acceptancegoods.selectorder.domain.repository.SelectOrderRepository
import ru.privitro.wrs.acceptancegoods.selectorder.data.mappers.toDomainSimpleOrder
import ru.privitro.wrs.core.util.PagingUtils

class SimpleOrdersDataSource(
    private val selectOrderRepository: SelectOrderRepository,
    private val sap: String,
    private val localOrderNumbers: List<String>,
    private val searchQuery: String? = null,
) : PagingSource<Int, SimpleOrder>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimpleOrder> {
        try {
            // The key counts items, not pages, and the first load has no key, so it starts at
            // offset 0.
            val pageIndex = params.key ?: 0
            // The offset is divided by loadSize to get the page number sent to the server. For
            // example, offset 40 with loadSize 20 requests page 2.
            val remoteOrders = selectOrderRepository
                .getRemoteOrders(
                    sap = sap,
                    pageIndex = pageIndex.div(params.loadSize),
                    loadSize = params.loadSize,
                    searchQuery = searchQuery,
                )
            val simpleOrders = remoteOrders.map { it.toDomainSimpleOrder() }
            // Orders already stored locally are hidden from the remote list
            val filteredSimpleOrders = simpleOrders.filter { simpleOrder -> simpleOrder.number !in localOrderNumbers }
            // For example, offset 40 with loadSize 20 gives a prevKey of 20.
            val prevKey = if (pageIndex == 0) null else pageIndex - params.loadSize
            // Paging ends only when the server returns nothing.
            val nextKey = if (remoteOrders.isEmpty()) null else pageIndex + params.loadSize
            // Filtering can make a page shorter than loadSize, or even empty, while nextKey still
            // advances.
            return LoadResult.Page(
                data = filteredSimpleOrders,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SimpleOrder>): Int? {
        return PagingUtils.refreshKey(state)
    }
}
