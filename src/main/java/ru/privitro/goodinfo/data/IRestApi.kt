/*
 * Declares the Retrofit endpoints for goods info: the active store list, a paged goods search,
 * goods details by code for one store, local-code lookup by barcode, and per-shop availability of
 * a local code. Every call is a suspend function returning the raw Response, so callers must check
 * the HTTP status and a possibly null body themselves.
 */
package ru.privitro.goodinfo.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.goodinfo.data.models.GoodItemResponse
import ru.privitro.goodinfo.data.models.GoodResponse
import ru.privitro.goodinfo.data.models.SapStoreResponse
import ru.privitro.goodinfo.data.models.ShopWithLeftoverResponse

interface IRestApi {
    @GET("orgstruct/shops")
    suspend fun getSapStores(@Query("active") active: Boolean): Response<List<SapStoreResponse>>

    @GET("goods/search")
    suspend fun searchGoods(@Query("search") search: String, @Query("page") page: Int? = null, @Query("size") size: Int? = null): Response<List<GoodItemResponse>>

    @GET("goods/info")
    suspend fun getGoodsInfoByCode(@Query("sap") sap: String, @Query("codeType") codeType: String, @Query("code") code: String): Response<GoodResponse>

    @Headers("Content-Type: text/plain;charset=UTF-8")
    @GET("goods/barcode/{barcode}/localcode")
    suspend fun getLocalCodeByBarcode(@Path("barcode") barcode: String): Response<String>

    @GET("goods/localcode/{localcode}/shop/{shopId}/availability")
    suspend fun getAvailabilityGoods(@Path("localcode") localcode: String, @Path("shopId") shopId: Int): Response<List<ShopWithLeftoverResponse>>

}
