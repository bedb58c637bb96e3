/*
 * Declares the Retrofit endpoints the inventory feature calls: shop lookup, goods search and
 * details, barcode and local code mapping, and manual inventory tasks. Every method is suspend, so
 * callers must run it in a coroutine. Methods that return a plain body throw on an HTTP error
 * status, while those wrapped in Response leave status checks to the caller.
 */
package ru.privitro.wrs.inventory.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.core.net.model.AddProductsInventoryBody
import ru.privitro.wrs.core.net.model.InventoryUpdateProductsResponse
import ru.privitro.wrs.inventory.data.remote.model.GoodDetailsResponseDTO
import ru.privitro.wrs.inventory.data.remote.model.GoodResponseDTO
import ru.privitro.wrs.inventory.data.remote.model.ShopResponseDto

interface InventoryApi {
    @GET("/api/orgstruct/shops/{id}")
    suspend fun getShopByShopId(
        @Path("id") shopId: Long
    ): ShopResponseDto

    /**
     * Page and size default to null, and Retrofit leaves null query values out of the URL, so a
     * call with only a query sends just search.
     */
    @GET("/api/goods/search")
    suspend fun getGoods(
        @Query("search") query: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
    ): List<GoodResponseDTO>

    @GET("/api/goods/info")
    suspend fun getGoodsInfoByCode(
        @Query("sap") sap: String,
        @Query("codeType") codeType: String,
        @Query("code") code: String,
    ): Response<GoodDetailsResponseDTO>

    @GET("/api/goods/barcode/{barcode}/localcode")
    @Headers("Content-Type: text/plain;charset=UTF-8")
    suspend fun getLocalCodeByBarcode(
        @Path("barcode") barcode: String
    ): Response<String>

    @GET("/api/goods/localcode/{localcode}/barcodes")
    suspend fun getBarcodesByLocalCode(
        @Path("localcode") localcode: String
    ): List<String>

    @POST("/api/tasks-manual/inventory")
    suspend fun addProductsInventory(
        @Body body: List<AddProductsInventoryBody>
    )

    @GET("/api/tasks-manual/inventory/{responseId}")
    suspend fun getProductsInventory(
        @Path("responseId") responseId: Long,
        @Query("localcode") localcode: String?,
        ): Response<List<InventoryUpdateProductsResponse>>


}
