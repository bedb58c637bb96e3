/*
 * Thin suspend wrapper over OnlineOrdersApi. Each method forwards its arguments unchanged and
 * returns the API result as is, so any exception the API throws reaches the caller.
 */
package ru.privitro.wrs.onlineorders.data.repository

import ru.privitro.wrs.onlineorders.data.remote.OnlineOrdersApi
import ru.privitro.wrs.onlineorders.data.remote.model.CrmOriginBaseUrlDTO
import ru.privitro.wrs.onlineorders.data.remote.model.OrderInfoResponse
import ru.privitro.wrs.onlineorders.data.remote.model.SimpleOrderResponse

class OrdersRepository(
    private val api: OnlineOrdersApi
) {
    suspend fun getCrmOriginBaseUrl(userId: Long): CrmOriginBaseUrlDTO {
        return api.getCrmOriginBaseUrl(userId)
    }
    /**
     * term defaults to null and is passed through unchanged; page and limit are not checked here.
     */
    suspend fun getSimpleOrders(token: String, page: Int, limit: Int, term: String? = null): List<SimpleOrderResponse> {
        return api.getSimpleOrders(token, page, limit, term)
    }

    suspend fun getOrderInfo(orderId: String): OrderInfoResponse {
        return api.getOrderInfo(orderId)
    }

    suspend fun completeOrder(orderId: String, code: String) {
        api.completeOrder(orderId, code)
    }

    /**
     * Takes a phone number rather than an order id, and only forwards it.
     */
    suspend fun sendCodeAgain(phone: String) {
        api.sendCodeAgain(phone)
    }
}
