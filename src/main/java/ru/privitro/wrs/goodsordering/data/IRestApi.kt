/*
 * Retrofit interface for the goods-order endpoints: one POST creates an order, and two GETs list
 * suppliers and a supplier's goods, each filtered by a sap query parameter.
 */
package ru.privitro.wrs.goodsordering.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.privitro.wrs.goodsordering.domain.model.remote.CreateOrderRequest
import ru.privitro.wrs.goodsordering.domain.model.remote.CreateOrderResponse
import ru.privitro.wrs.goodsordering.domain.model.remote.Goods
import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier

interface IRestApi {

    companion object{
        /**
         * Paths begin with "api/" and no leading slash, so Retrofit resolves them relative to the
         * base URL's path.
         */
        private const val API = "api"
    }

    @POST("$API/goods/order")
    suspend fun createOrder(@Body request: CreateOrderRequest): CreateOrderResponse

    @GET("$API/goods/order/provider/all")
    suspend fun getAllSupplier(@Query("sap") sap: String): List<Supplier>

    @GET("$API/goods/order/provider/goods")
    suspend fun getGoods(
        @Query("sap") sap: String,
        @Query("template") template: String
    ): List<Goods>

}
