/*
 * Retrofit interface for the acceptance backend's HTTP endpoints; each suspend call must run in a
 * coroutine and returns the parsed body. Shops, rejection reasons and process rules are reference
 * lists, while the order calls take an order number.
 */
package ru.privitro.wrs.acceptancegoods.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import ru.privitro.wrs.acceptancegoods.common.OrderStatus
import ru.privitro.wrs.acceptancegoods.data.remote.model.request.FinishAcceptanceRequest
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.FullOrderResponse
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.InvoiceResponse
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.ProcessRuleResponse
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.RejectionReasonResponse
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.ShopResponse
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.SimpleGoodResponse

interface AcceptanceGoodsApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/api/orgstruct/shops")
    suspend fun getShops(@Query("active") active: Boolean = true): List<ShopResponse>

    @GET("/api/goods/order/mobile/rejections")
    suspend fun getRejectionReasons(): List<RejectionReasonResponse>

    @GET("/api/goods/order/mobile/process/rule")
    suspend fun getProcessRules(): List<ProcessRuleResponse>

    @GET("/api/goods/order/mobile/info/getByNumber")
    suspend fun getSimpleGoods(@Query("number") number: String): List<SimpleGoodResponse>

    /**
     * POST sends the order numbers in the body, and the reply maps order numbers to statuses.
     */
    @POST("/api/goods/order/mobile/status")
    suspend fun getOrdersStatuses(@Body orderNumbers: List<String>): Map<String, OrderStatus>

    /**
     * Returns the same response type as getFullOrder, so starting also yields the order contents.
     */
    @PUT("/api/goods/order/mobile/start")
    suspend fun startAcceptance(@Query("number") orderNumber: String): FullOrderResponse

    @GET("/api/goods/order/mobile/full")
    suspend fun getFullOrder(@Query("number") orderNumber: String): FullOrderResponse

    @GET("/api/goods/order/mobile/invoice")
    suspend fun getInvoice(@Query("number") orderNumber: String): InvoiceResponse

    /**
     * Returns Unit, so success shows only as the call completing without throwing.
     */
    @PUT("/api/goods/order/mobile/finish")
    suspend fun finishAcceptance(@Body finishAcceptanceRequest: FinishAcceptanceRequest)
}
