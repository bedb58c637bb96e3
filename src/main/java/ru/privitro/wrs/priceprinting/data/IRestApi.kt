/*
 * Declares the Retrofit endpoints of the price-printing backend. They look up goods by code for a
 * store, create print jobs and previews, list and fetch print tasks, download a preview file, load
 * price tag types and manual tasks, and map a barcode to a local code. Methods returning Response
 * let callers check the HTTP status themselves. Methods returning a body directly make Retrofit
 * throw on a non-2xx reply.
 */
package ru.privitro.wrs.priceprinting.data

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.priceprinting.domain.model.remote.ExecutableTaskWithPriceTask
import ru.privitro.wrs.priceprinting.domain.model.remote.GoodsInfoResponse
import ru.privitro.wrs.priceprinting.domain.model.remote.PriceTypeResponse
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintJobCreateRequest
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintPreviewResponse
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintTaskDto
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintTaskResponse

interface IRestApi {
  /**
   * The parameter named barcode is sent under the query name code.
   */
  @GET("api/goods/info")
  suspend fun getGoodsInfoByCode(
    @Query("sap")
    sap: String,
    @Query("codeType")
    codeType: String,
    @Query("code")
    barcode: String
  ): Response<GoodsInfoResponse>

  @POST("api/goods/priceTags/print")
  suspend fun createPrintJob(@Body printJob: PrintJobCreateRequest): Response<Unit>

  @GET("api/goods/priceTags/print/{id}")
  suspend fun getPrintTask(@Path("id") printJobId: Long): PrintTaskDto

  /**
   * Paging and sorting are passed through as query values unchanged.
   */
  @GET("api/goods/priceTags/print")
  suspend fun getPrintTaskList(
    @Query("sap") sap: String,
    @Query("page") page: Int,
    @Query("size") size: Int,
    @Query("sort") sort: String,
  ): List<PrintTaskResponse>

  @POST("api/goods/priceTags/print/preview")
  suspend fun createPrintPreview(@Body printJob: PrintJobCreateRequest): Response<PrintPreviewResponse>

  @GET("api/goods/priceTags/print/preview")
  suspend fun getPreviewFile(
    @Query("fileName") fileName: String,
    @Query("docId") docId: String,
  ): ResponseBody

  @GET("api/goods/priceTags/types")
  suspend fun getPriceTypes(@Query("sap") sap: String): List<PriceTypeResponse>

  /**
   * Retrofit sends the list as one repeated responseIds query parameter per id.
   */
  @GET("api/tasks-manual/responses/")
  suspend fun getExecutableTasks(@Query("responseIds") responseIds: List<Long>): List<ExecutableTaskWithPriceTask>

  /**
   * The raw barcode is placed into the URL path.
   */
  @GET("api/goods/barcode/{barcode}/localcode")
  @Headers("Content-Type: text/plain;charset=UTF-8")
  suspend fun getLocalCodeByBarcode(@Path("barcode") barcode: String): Response<String>

  companion object {
    private const val API = "api"
  }
}
