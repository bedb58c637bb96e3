package ru.privitro.wrs.onlineorders.domain.interactors

import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.util.PagingUtils
import ru.privitro.wrs.onlineorders.common.PagedListing
import ru.privitro.wrs.onlineorders.data.repository.OrdersRepository
import ru.privitro.wrs.onlineorders.domain.model.OrderInfo
import ru.privitro.wrs.onlineorders.domain.model.SimpleOrder
import ru.privitro.wrs.onlineorders.domain.paging.SimpleOrdersDataSource

class OrdersInteractor(
    private val repository: OrdersRepository
) {

    fun getOrders(
        viewModelScope: CoroutineScope,
        sap: String,
        searchQuery: String? = null,
    ): PagedListing<SimpleOrder> {

        // Keeps only digits, Latin and Cyrillic letters and spaces, so "№ 12-34" becomes " 1234".
        // Null stays null, and an all-symbol query becomes "", not null.
        val optimizedSearchQuery = searchQuery?.replace(REGEX_SEARCH.toRegex(), "")

        var dataSource = SimpleOrdersDataSource(
            repository = repository,
            sap = sap,
            searchQuery = optimizedSearchQuery
        )
        // Pages hold 20 items. cachedIn ties the cache to viewModelScope, so loaded pages outlive
        // single collectors. The pager gets a new source at the start and after each
        // invalidation, posting to the first one's state; refresh and retry act on the current one.
        return PagedListing(
            pagedList = PagingUtils.createPagedList(SimpleOrdersDataSource.PAGE_SIZE) {
                SimpleOrdersDataSource(repository, sap, optimizedSearchQuery, dataSource).also { dataSource = it }
            }.cachedIn(viewModelScope),
            refresh = { dataSource.invalidate() },
            retry = { viewModelScope.launch {dataSource.retryFailed()} },
            loadingPageState = dataSource.loadingPageState
        )
    }

    suspend fun getOrderInfo(orderId: String): OrderInfo =
        OrderInfo.mapFromRemote(repository.getOrderInfo(orderId))

    suspend fun completeOrder(orderId: String, pin: String) {
        repository.completeOrder(orderId, pin)
    }

    suspend fun sendCodeAgain(orderId: String) {
        repository.sendCodeAgain(orderId)
    }

    companion object {
        /**
         * ё and Ё fall outside the а-я and А-Я ranges, so they are listed separately.
         */
        private const val REGEX_SEARCH = "[^\\da-zA-Zа-яёА-ЯЁ ]"
    }
}
