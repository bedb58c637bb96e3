/*
 * Retrofit interface for the meter endpoints: fetching meters through the integration rfc call,
 * loading stored meter data for one response, and posting collected readings. Paths have no
 * leading slash, so they resolve against the Retrofit base URL.
 */
package ru.privitro.wrs.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import ru.privitro.wrs.domain.model.remote.MeterDataRemote
import ru.privitro.wrs.domain.model.remote.MetersDataRequest
import ru.privitro.wrs.domain.model.remote.RfcGetMetersRequest
import ru.privitro.wrs.domain.model.remote.RfcGetMetersResponse

interface MetersDataApi {

    @POST("$API/integration/rfc")
    suspend fun getMeters(
        @Body rfcRequest: RfcGetMetersRequest
    ): RfcGetMetersResponse

    @GET("$API/tasks-manual/meter/response/{responseId}")
    suspend fun getMetersDataFromResponse(
        @Path("responseId") responseId: Long
    ): List<MeterDataRemote>

    @POST("$API/tasks-manual/meter/responses")
    suspend fun sendMetersData(
        @Body request: MetersDataRequest
    ): Response<Unit>

    private companion object {
        const val API = "api"
    }
}
