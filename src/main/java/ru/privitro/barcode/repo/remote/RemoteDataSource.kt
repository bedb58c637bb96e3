/*
 * Retrofit service interface that declares the backend's HTTP calls. Callers suspend until the
 * response is converted to the declared type. Several endpoints are declared twice with different
 * body and result types, so one server path can serve two request shapes. Calls that return
 * Response<ResponseBody> give the caller the status and raw body. The others give a converted
 * object and, as usual for Retrofit suspend functions, throw on a non-2xx status.
 */
package ru.privitro.barcode.repo.remote

import java.util.Date
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.privitro.barcode.models.local.SapStore
import ru.privitro.barcode.models.remote.requests.AssertLabelRequestBody
import ru.privitro.barcode.models.remote.requests.BarcodeRequest
import ru.privitro.barcode.models.remote.requests.BarcodeWithDatesBody
import ru.privitro.barcode.models.remote.requests.FixLabelRequestBody
import ru.privitro.barcode.models.remote.requests.LabelsRequestBody
import ru.privitro.barcode.models.remote.requests.LocalCodeRequest
import ru.privitro.barcode.models.remote.requests.LocalCodeWithDatesBody
import ru.privitro.barcode.models.remote.requests.RequestLabelBody
import ru.privitro.barcode.models.remote.response.GroupResponse
import ru.privitro.barcode.models.remote.response.LabelPreviewResponse
import ru.privitro.barcode.models.remote.response.LabelsPagingResponse
import ru.privitro.barcode.models.remote.response.LocalCodeResponseDTO
import ru.privitro.barcode.models.remote.response.LocalCodeWithDatesResponse
import ru.privitro.barcode.models.remote.response.ProductInfoResponse

interface RemoteDataSource {

    /**
     * Same path as getDataMatrixByLocalCodeAndDates. The request body type decides which result
     * shape is parsed.
     */
    @POST("data-matrix/localCode")
    suspend fun getDataMatrixByLocalCode(@Body localCode: LocalCodeRequest): LocalCodeResponseDTO

    @POST("data-matrix/localCode")
    suspend fun getDataMatrixByLocalCodeAndDates(@Body secondRequest: LocalCodeWithDatesBody): LocalCodeWithDatesResponse

    /**
     * Shares its path with getDataMatrixByBarcodeAndDates but parses the reply as a label preview.
     */
    @POST("data-matrix/barcode")
    suspend fun getLabelByBarcode(@Body barcode: BarcodeRequest): LabelPreviewResponse

    @POST("data-matrix/barcode")
    suspend fun getDataMatrixByBarcodeAndDates(@Body barcode: BarcodeWithDatesBody): LocalCodeWithDatesResponse

    /**
     * Identical in path and body type to requestLabelWithDates. Because the result is a raw
     * Response, a failing status comes back as a value instead of an exception.
     */
    @POST("data-matrix/create")
    suspend fun requestLabel(@Body requestLabel: RequestLabelBody): Response<ResponseBody>

    @POST("data-matrix/create")
    suspend fun requestLabelWithDates(@Body requestLabel: RequestLabelBody): Response<ResponseBody>

    @POST("data-matrix/email")
    suspend fun sendToEmail(@Body requestLabel: AssertLabelRequestBody): Response<ResponseBody>

    @POST("data-matrix/print")
    suspend fun assertLabel(@Body requestLabel: FixLabelRequestBody): Response<ResponseBody>

    /**
     * The active flag is sent as the query parameter "active".
     */
    @GET("orgstruct/shops")
    suspend fun getSapStores(@Query("active") active: Boolean): List<SapStore>

    @GET("data-matrix/directory/attributes")
    suspend fun getProductInfo(@Query("localCode") localCode: String): ProductInfoResponse

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null requests the
     * groups without an integrationDate filter.
     */
    @GET("data-matrix/directory/groups")
    suspend fun getGroups(@Query("integrationDate") date: Date?): List<GroupResponse>

    @POST("data-matrix/all")
    suspend fun getAllLabels(@Body requestLabel: LabelsRequestBody): LabelsPagingResponse
}
