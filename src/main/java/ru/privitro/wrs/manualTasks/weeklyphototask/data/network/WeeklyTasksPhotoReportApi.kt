/*
 * Retrofit interface for the photo monitoring task. It loads the questions of a response, posts
 * details of an uploaded photo against that response, and requests presigned data for a file name.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.requests.WeeklyPhotoTaskAttachmentRequestDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.responses.PhotoTaskDetailsResponseDTO
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.responses.PresignedResponseDTO

interface WeeklyTasksPhotoReportApi {

    /**
     * Returns the body directly, so Retrofit throws on a non-2xx status instead of returning it.
     */
    @GET("/api/tasks-manual/{responseId}/responses/photoMonitoring")
    suspend fun getWeeklyPhotoTasksDetails(
        @Path("responseId") responseId: Long
    ): List<PhotoTaskDetailsResponseDTO>

    /**
     * Wrapping the result in Response means a failed status arrives as a value the caller must
     * check.
     */
    @POST("/api/tasks-manual/{responseId}/responses/photoMonitoring")
    suspend fun sendTaskAttachmentInfo(
        @Path("responseId") responseId: Long,
        @Body request: WeeklyPhotoTaskAttachmentRequestDTO
    ): Response<Unit>

    /**
     * The token is sent explicitly in a header and the file name as a query parameter, with no
     * request body.
     */
    @POST("/api/photoService/presigned")
    suspend fun getPresigned(
        @Header("x-auth-token") token: String,
        @Query("filename") fileName: String
    ): Response<PresignedResponseDTO>


}
