/*
 * Reads orders for order selection from the server API and the local database, and passes every
 * thrown exception to recordException. The three methods report failure differently. The remote
 * fetch rethrows, the saved-order check returns a failed Result, and the local list falls back to
 * an empty list.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.data.repository

import ru.privitro.wrs.acceptancegoods.di.AcceptanceGoodsDb
import ru.privitro.wrs.acceptancegoods.selectorder.data.api.SelectOrderApi
import ru.privitro.wrs.acceptancegoods.selectorder.data.mappers.toDomainSimpleOrder
import ru.privitro.wrs.acceptancegoods.selectorder.data.response.SimpleOrderResponse
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder
import ru.privitro.wrs.acceptancegoods.selectorder.domain.repository.SelectOrderRepository
import ru.privitro.wrs.core.util.recordException

class SelectOrderRepositoryImpl(
    private val selectOrderApi: SelectOrderApi,
    private val acceptanceGoodsDb: AcceptanceGoodsDb,
) : SelectOrderRepository {
    /**
     * Failures are recorded and rethrown, so callers can tell an error from no orders.
     */
    override suspend fun getRemoteOrders(sap: String, pageIndex: Int, loadSize: Int, searchQuery: String?): List<SimpleOrderResponse> {
        return with(selectOrderApi) {
            // Inside with(selectOrderApi), getSimpleOrders is called on the API. getOrThrow
            // rethrows the original exception after it has been recorded.
            runCatching { getSimpleOrders(sap, pageIndex, loadSize, searchQuery) }
                .onFailure { e -> recordException(e) }
                .getOrThrow()
        }
    }

    /**
     * Fails when the order is not stored locally, as well as when the lookup throws; only a thrown
     * exception is recorded.
     */
    override suspend fun checkOrderSavedInDatabase(orderNumber: String): Result<Unit> {
        // A false answer from the DAO becomes a failed Result holding an IllegalStateException
        // whose message names the order number. Only a true answer yields success with Unit.
        return runCatching { acceptanceGoodsDb.ordersDao.isOrderSavedLocally(orderNumber) }
            .onFailure { e -> recordException(e) }
            .mapCatching { saved -> check(saved) { "Order $orderNumber is not saved locally" } }
    }

    /**
     * A database error and a search with no matches both return an empty list, so callers cannot
     * tell them apart.
     */
    override suspend fun getLocalOrders(sap: String, searchQuery: String): List<SimpleOrder> {
        return runCatching {
            acceptanceGoodsDb.ordersDao.getLocalOrders(sap, searchQuery)
                .map { it.toDomainSimpleOrder() }
        }
            .onFailure { e -> recordException(e) }
            .getOrDefault(emptyList())
    }
}
