/*
 * Declares the data access that each use case below delegates to, keyed by a sap string.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.domain.repository

import ru.privitro.wrs.acceptancegoods.selectorder.data.response.SimpleOrderResponse
import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder

interface SelectOrderRepository {

    suspend fun checkOrderSavedInDatabase(sap: String): Result<Unit>
    suspend fun getLocalOrders(sap: String, query: String): List<SimpleOrder>
    /**
     * Returns raw response objects rather than SimpleOrder, and searchQuery may be null here.
     */
    suspend fun getRemoteOrders(
        sap: String,
        pageIndex: Int,
        loadSize: Int,
        searchQuery: String?
    ): List<SimpleOrderResponse>
}
