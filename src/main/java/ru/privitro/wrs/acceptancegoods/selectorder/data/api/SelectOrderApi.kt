/*
 * Retrofit endpoint returning one page of orders for a sap value; searchTerm defaults to null,
 * which Retrofit drops from the query string.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import ru.privitro.wrs.acceptancegoods.selectorder.data.response.SimpleOrderResponse

interface SelectOrderApi {
    @GET("/api/goods/order/mobile/getBySap")
    suspend fun getSimpleOrders(
        @Query("sap") sap: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("searchLike") searchTerm: String? = null
    ): List<SimpleOrderResponse>
}
