/*
 * Declares the Retrofit suspend endpoints for online orders: a paged, optionally searched ready
 * list per sap value, one order's full view, resending and checking a confirmation code, and a
 * base URL lookup by user id. Each path starts with a slash, so Retrofit resolves it from the host
 * root and ignores any path in the base URL.
 */
package ru.privitro.wrs.onlineorders.data.remote

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.onlineorders.data.remote.model.CrmOriginBaseUrlDTO
import ru.privitro.wrs.onlineorders.data.remote.model.OrderInfoResponse
import ru.privitro.wrs.onlineorders.data.remote.model.SimpleOrderResponse

interface OnlineOrdersApi {

    /**
     * offset and limit page the list; Retrofit omits search from the query string when it is null.
     */
    @GET("/api/gateway/crm/v1/orders/readylist/{sap}")
    suspend fun getSimpleOrders(
        @Path(value = "sap") sap: String,
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
        @Query(value = "search" ) search: String? = null,
    ): List<SimpleOrderResponse>

    @GET("/api/gateway/crm/v1/orders/view-fpa/{orderNumber}")
    suspend fun getOrderInfo(
        @Path(value = "orderNumber") orderNumber: String,
    ): OrderInfoResponse

    @POST("/api/gateway/crm/v1/confirmation-codes/{orderNumber}/send-code")
    suspend fun sendCodeAgain(
        @Path(value = "orderNumber") orderNumber: String,
    )

    /**
     * The code check is a GET with the code as a query parameter; with no response body, an HTTP
     * error surfaces only as a thrown exception.
     */
    @GET("/api/gateway/crm/v1/confirmation-codes/{orderNumber}/check-code")
    suspend fun completeOrder(
        @Path(value = "orderNumber") orderNumber: String,
        @Query(value = "code") code: String,
    )

    @GET("/api/orgstruct/shops/country/baseurl/{userId}")
    suspend fun getCrmOriginBaseUrl(
        @Path(value = "userId") userId: Long,
    ): CrmOriginBaseUrlDTO
}
