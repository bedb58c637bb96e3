/*
 * Declares the server's acceptance-act HTTP endpoints for Retrofit, which generates the
 * implementation; each method is a suspend call whose response body is converted into the Moshi
 * model types.
 */
package ru.privitro.wrs.acceptanceacts.data.network

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiActFullInfo
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiActPreviewInfo
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiActTemplate
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiListAct
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiTaskUpload

/**
 * Интерфейс для подключения OkHttp + Retrofit
 */
interface RetrofitInterface {

    /**
     * Returns a raw Response so the caller can read the status and headers; Retrofit omits null
     * query parameters, so only sort is always sent.
     */
    @GET("/api/inspectionAct/acts")
    suspend fun getActs(
        @Query("statuses") statusesQuery: String? = null,
        @Query("createDateFrom") createDateFromQuery: String? = null,
        @Query("createDateTo") createDateToQuery: String? = null,
        @Query("shopSap") shopSapQuery: String? = null,
        @Query("page") pageQuery: Int? = null,
        @Query("size") sizeQuery: Int? = null,
        @Query("sort") sortQuery: String
    ): Response<List<MoshiListAct>>

    /**
     * The uid is URL-encoded into the path, and the body is converted straight to
     * MoshiActFullInfo.
     */
    @GET("/api/inspectionAct/acts/{uid}")
    suspend fun getActFullInfo(
        @Path("uid") uid: String
    ): MoshiActFullInfo

    @GET("/api/inspectionAct/info")
    suspend fun getActPreviewInfo(
        @Query("sap") sap: String
    ): MoshiActPreviewInfo

    /**
     * createAct and downloadAct both PUT to a create endpoint, one keyed by SAP code and one by
     * act uid, and both return MoshiActTemplate.
     */
    @PUT("/api/inspectionAct/acts/sap/{sap}/create")
    suspend fun createAct(
        @Path("sap") sapCode: String
    ): MoshiActTemplate

    @PUT("/api/inspectionAct/acts/{uid}/create")
    suspend fun downloadAct(
        @Path("uid") uid: String
    ): MoshiActTemplate

    /**
     * The return type is Unit, so the response body is ignored and only success or failure
     * matters.
     */
    @POST("/api/inspectionAct/acts/{uid}/finish")
    suspend fun uploadAct(
        @Path("uid") uid: String,
        @Body uploadTasks: List<MoshiTaskUpload>
    )

    /**
     * Multipart POST: each element of parts is sent as one part of the request body.
     */
    @Multipart
    @POST("/api/inspectionAct/acts/{uid}/task/{numberTaskId}/photos")
    suspend fun uploadPhotos(
        @Path("uid") uid: String,
        @Path("numberTaskId") numberTaskId: Long,
        @Part parts: List<MultipartBody.Part>
    )
}
