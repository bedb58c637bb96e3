/*
 * Declares the Retrofit endpoints of the document-applications feature as suspend functions, so
 * callers run them in coroutines and get the parsed body back, or an exception on a failed HTTP
 * status. Reference lists (purposes, types, receive types, distribution centers, statuses) are
 * plain GET calls that return lists, which the mappers turn into Room entities. Every RFC call
 * posts to the same gateway path, so only the request body type decides which remote module runs
 * and which response shape returns. Each path is relative and starts with the API prefix, so it
 * resolves against the base URL of the Retrofit instance.
 */
package ru.privitro.wrs.documentapplications.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.privitro.wrs.documentapplications.data.remote.models.request.EmployeeIdAndCountryCodeRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcDocumentApplicationRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcDocumentApplicationsListRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcEmployeeAddressesRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcEmployeeListRequest
import ru.privitro.wrs.documentapplications.data.remote.models.request.RfcSendApplicationRequest
import ru.privitro.wrs.documentapplications.data.remote.models.response.ApplicationStatusResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.DistributionCenterResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.DocumentPurposeResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.DocumentReceiveTypeResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.DocumentTypeResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.EmployeeIdAndCountryCodeResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.RfcDocumentApplicationResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.RfcDocumentApplicationsListResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.RfcEmployeeAddressesResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.RfcEmployeeListResponse
import ru.privitro.wrs.documentapplications.data.remote.models.response.RfcSendApplicationResponse

/**
 * Retrofit builds the implementation at runtime from these annotations. Each POST sends its single
 * argument as the request body, serialized by the converter configured on the Retrofit instance.
 */
interface DocumentApplicationsApi {

    /*Table number and country code*/
    @POST("$API/xauth/tableNumberAndCountryCode")
    suspend fun getEmployeeIdAndCountryCode(
        @Body employeeIdAndCountryCodeRequest: EmployeeIdAndCountryCodeRequest
    ) : EmployeeIdAndCountryCodeResponse

    /*Document purposes*/
    @GET("$API/goods/docPurposes")
    suspend fun getDocumentPurposes(): List<DocumentPurposeResponse>

    /*Document types*/
    @GET("$API/goods/docTypes")
    suspend fun getDocumentTypes(): List<DocumentTypeResponse>

    /*Document receive types*/
    @GET("$API/goods/docReceiveTypes")
    suspend fun getDocumentReceiveTypes(): List<DocumentReceiveTypeResponse>

    /*Distribution Centers*/
    @GET("$API/goods/distributionCenters")
    suspend fun getDistributionCenters(): List<DistributionCenterResponse>

    /*Document application statuses*/
    @GET("$API/goods/docStatuses")
    suspend fun getApplicationStatuses(): List<ApplicationStatusResponse>

    /*RFC document application list*/
    @POST("$API/gateway/sapGate/module/execute")
    suspend fun getDocumentApplicationsListRfc(
        @Body rfcRequest: RfcDocumentApplicationsListRequest
    ): RfcDocumentApplicationsListResponse

    /*RFC detail document application*/
    @POST("$API/gateway/sapGate/module/execute")
    suspend fun getDocumentApplicationRfc(
        @Body rfcRequest: RfcDocumentApplicationRequest
    ): RfcDocumentApplicationResponse

    /*RFC Get Employee addresses*/
    @POST("$API/gateway/sapGate/module/execute")
    suspend fun getEmployeeAddresses(
        @Body request: RfcEmployeeAddressesRequest
    ): RfcEmployeeAddressesResponse

    /*RFC Get Employee list*/
    @POST("$API/gateway/sapGate/module/execute")
    suspend fun getEmployees(@Body rfcRequest: RfcEmployeeListRequest): RfcEmployeeListResponse

    /*RFC send Application*/
    @POST("$API/gateway/sapGate/module/execute")
    suspend fun sendApplication(
        @Body rfcRequest: RfcSendApplicationRequest
    ): RfcSendApplicationResponse

    companion object {
        /**
         * The value must be a compile-time constant to be used inside the annotation path strings.
         * Changing it moves every endpoint above at once.
         */
        private const val API = "api"
    }
}
