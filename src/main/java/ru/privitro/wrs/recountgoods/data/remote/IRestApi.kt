/*
 * Retrofit interface for the recount goods endpoints: goods search, barcode and local code
 * lookups, good details, shop lookup and saving manual task goods. Every call is a suspend
 * function except saving, which returns an RxJava Single.
 */
package ru.privitro.wrs.recountgoods.data.remote

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.core.net.model.tasks.GoodWithLeftoverResponse
import ru.privitro.wrs.recountgoods.data.remote.model.GoodDetailsResponseDto
import ru.privitro.wrs.recountgoods.data.remote.model.GoodResponse
import ru.privitro.wrs.recountgoods.data.remote.model.ShopResponseDto

interface IRestApi {

    @GET("$API/goods/search")
    suspend fun getGoods(
        @Query("search") search: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ) : Response<List<GoodResponse>>

    @Headers("Content-Type: text/plain;charset=UTF-8")
    @GET("$API/goods/barcode/{barcode}/localcode")
    suspend fun getLocalCodeByBarcode(@Path("barcode") barcode: String): Response<String>

    /**
     * This call returns List directly rather than a Response, so a non-2xx status throws
     * HttpException instead of being returned.
     */
    @GET("$API/goods/localcode/{localcode}/barcodes")
    suspend fun getBarcodesByLocalCode(@Path("localcode") localCode: String): List<String>

    /**
     * Unlike the other paths, this one has no leading slash, so it resolves against the base URL's
     * path instead of replacing it.
     */
    @GET("goods/info")
    suspend fun getGoodsInfoByCode(
        @Query("sap") sap: String,
        @Query("codeType") codeType: String,
        @Query("code") code: String
    ): Response<GoodDetailsResponseDto>

    /**
     * This call works only because RestApiClient registers RxJava2CallAdapterFactory; it is not a
     * suspend function.
     */
    @PUT("$API/tasks-manual/goods/save")
    fun sendGoodsRx(@Body body: List<GoodWithLeftoverResponse>): Single<Response<ResponseBody>>

    @GET("$API/orgstruct/shops/{id}")
    suspend fun getShopByShopId(@Path("id") shopId: Long): ShopResponseDto

    companion object {
        const val API = "/api"
    }

}
