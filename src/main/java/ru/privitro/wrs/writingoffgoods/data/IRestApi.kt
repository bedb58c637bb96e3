/*
 * Declares the Retrofit calls this code makes to a goods backend: paged goods search, goods lookup
 * by code, barcode to local code lookup, the list of write-off reasons, and posting a write-off
 * request to an RFC integration endpoint. Every path starts with the relative API prefix, so it
 * resolves against the Retrofit instance's base URL.
 */
package ru.privitro.wrs.writingoffgoods.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.writingoffgoods.domain.model.remote.GoodsInfoResponse
import ru.privitro.wrs.writingoffgoods.domain.model.remote.GoodsItemResponse
import ru.privitro.wrs.writingoffgoods.domain.model.remote.RfcWriteOffRequest
import ru.privitro.wrs.writingoffgoods.domain.model.remote.RfcWriteOffResponse
import ru.privitro.wrs.writingoffgoods.domain.model.remote.WriteOffReason

interface IRestApi {

    /**
     * Returns a Response wrapper, so a non-2xx status comes back to the caller to inspect rather
     * than being thrown.
     */
    @GET("$API/goods/search")
    suspend fun searchGoods(@Query("search") search: String,
                            @Query("page") page: Int,
                            @Query("size") pageSize: Int): Response<List<GoodsItemResponse>>

    @GET("$API/goods/info")
    suspend fun getGoodsInfoByCode(@Query("sap") sap: String,
                                   @Query("codeType") codeType: String,
                                   @Query("code") code: String): Response<GoodsInfoResponse>

    @GET("$API/goods/barcode/{barcode}/localcode")
    @Headers("Content-Type: text/plain;charset=UTF-8")
    suspend fun getLocalCodeByBarcode(@Path("barcode") barcode: String): Response<String>

    /**
     * Returns the body directly, so a non-2xx status surfaces as a Retrofit HttpException;
     * omitting sort sends "order".
     */
    @GET("$API/goods/writeoff/reasons")
    suspend fun getWriteOffReasons(@Query("sort") sort: String = "order"): List<WriteOffReason>

    @POST("$API/integration/rfc")
    suspend fun callSapRfc(@Body wrs: RfcWriteOffRequest): RfcWriteOffResponse

    companion object {
        private const val API = "api"
    }
}
