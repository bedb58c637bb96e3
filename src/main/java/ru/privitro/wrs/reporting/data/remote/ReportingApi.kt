/*
 * Retrofit endpoints to fetch a manual task response's equipment, post entered equipment to the
 * sendToSap path, and request an equipment list through the RFC integration call.
 */
package ru.privitro.wrs.reporting.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.reporting.data.remote.model.request.EquipmentRequest
import ru.privitro.wrs.reporting.data.remote.model.request.RfcEquipmentListRequest
import ru.privitro.wrs.reporting.data.remote.model.response.RfcEquipmentListResponse

interface ReportingApi {
    @GET("/api/tasks-manual/responses/{responseId}")
    suspend fun getEquipments(@Path("responseId") responseId: Long): ExecutableTask

    /**
     * Returns Unit, so success is known only by the call finishing without throwing.
     */
    @POST("/api/tasks-manual/{responseId}/equipment/sendToSap")
    suspend fun sendToSap(@Path("responseId") responseId: Long, @Body equipmentRequests: List<EquipmentRequest>)

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @POST("api/integration/rfc")
    suspend fun getEquipmentListRfc(@Body request: RfcEquipmentListRequest): RfcEquipmentListResponse
}
