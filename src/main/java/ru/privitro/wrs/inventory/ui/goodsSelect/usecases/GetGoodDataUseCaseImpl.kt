/*
 * Builds a Paging Pager whose pages come from a GoodDataSource filtered by the search text. It
 * loads 20 items per page, including the first load, and shows no placeholders. The factory keeps
 * each source it creates in a field, and the next execute call invalidates that source before
 * returning a new pager's flow.
 */
package ru.privitro.wrs.inventory.ui.goodsSelect.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.inventory.data.remote.InventoryApi
import ru.privitro.wrs.inventory.domain.dataSourse.GoodDataSource
import ru.privitro.wrs.inventory.domain.model.Good

class GetGoodDataUseCaseImpl(
    private val apiClient: InventoryApi,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase
) : GetGoodDataUseCase {

    companion object {
        const val NETWORK_PAGE_SIZE = 20
    }

    private var goodDataSource: GoodDataSource? = null

    override fun execute(search: String): Flow<PagingData<Good>> {
        // This is null on the first call, so nothing is invalidated then.
        goodDataSource?.invalidate()
        return Pager(
            config = PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = NETWORK_PAGE_SIZE
            ),
            pagingSourceFactory = { GoodDataSource(apiClient, search, checkNetworkAvailableUseCase).apply {
                // The Pager may call this factory again after invalidation, so the field always
                // holds the newest source.
                goodDataSource = this
            }
            }
        ).flow
    }
}
