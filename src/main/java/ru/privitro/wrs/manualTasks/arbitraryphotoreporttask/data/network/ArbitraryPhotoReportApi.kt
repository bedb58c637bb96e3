/*
 * Declares a Retrofit endpoint that fetches, from a coroutine, the photo-reference entries for one
 * manual task response.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.network

import retrofit2.http.GET
import retrofit2.http.Path
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.network.responses.ArbitraryResponseDTO

interface ArbitraryPhotoReportApi {
    /**
     * The responseId argument fills {responseId}, and callers must handle a null list.
     */
    @GET("/api/tasks-manual/{responseId}/photo-references")
    suspend fun getArbitraryPhotoTasksDetails(
        @Path("responseId") responsId: Long,
    ): List<ArbitraryResponseDTO>?
}
