/*
 * Declares Retrofit calls that fetch executable manual tasks by response ids and post a response's
 * goods with added or checked expiration dates.
 */
package ru.privitro.wrs.expirationdates.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.expirationdates.data.remote.models.AddDatesGoodRequest
import ru.privitro.wrs.expirationdates.data.remote.models.CheckDatesGoodRequest

interface IRestApi {
    /**
     * API prefixes all three paths below.
     */
    companion object{
        const val API = "/api"
    }

    /**
     * Retrofit repeats the query parameter for each list element, as in
     * responseIds=1&responseIds=2.
     */
    @GET("${IRestApi.API}/tasks-manual/responses/")
    suspend fun getExecutableTasks(@Query("responseIds") responseIds: List<Int>): List<ExecutableTask>

    @POST("${IRestApi.API}/tasks-manual/expiration/{responseId}/add")
    suspend fun sendGoodsAddExpirationDates(@Path("responseId") responseId: Long, @Body requests: List<AddDatesGoodRequest>)

    /**
     * Mirrors the add call but sends write-off counts instead of dates.
     */
    @POST("${IRestApi.API}/tasks-manual/expiration/{responseId}/check")
    suspend fun sendGoodsCheckExpirationDates(@Path("responseId") responseId: Long, @Body requests: List<CheckDatesGoodRequest>)
}
