/*
 * Declares the Retrofit endpoints for manual tasks: a paged, filterable task list, starting and
 * stopping a task response, and saving goods. The list call needs only perPage and page. Every
 * other filter defaults to null, and Retrofit leaves null query parameters out of the URL, so
 * callers pass only the filters they use. Start and stop share one request and response shape and
 * differ only in the path suffix.
 */
package ru.privitro.wrs.manualTasks.data.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.manualTasks.data.request.GoodsRequestDTO
import ru.privitro.wrs.manualTasks.data.request.UpdateTaskRequestDTO
import ru.privitro.wrs.manualTasks.data.response.TaskResponseDTO
import ru.privitro.wrs.manualTasks.data.response.TasksPagingResponseDTO

interface ManualTasksApi {

    /**
     * List parameters such as taskStatus, type and divisionIds become one repeated query parameter
     * per element. The empty default for divisionIds adds none, so an unspecified division filter
     * is simply absent from the URL.
     */
    @GET("/api/tasks-manual/all")
    suspend fun getTaskAll(
        @Query("perPage") perPage: Int,
        @Query("page") page: Int,
        @Query("taskStatus") taskStatus: List<String>? = null,
        @Query("name") name: String? = null,
        @Query("author") author: String? = null,
        @Query("executor") executor: String? = null,
        @Query("observer") observer: String? = null,
        @Query("executorLevels") executorLevels: String? = null,
        @Query("createDateFrom") createDateFrom: Long? = null,
        @Query("createDateTo") createDateTo: Long? = null,
        @Query("deadlineDateFrom") deadlineDateFrom: Long? = null,
        @Query("deadlineDateTo") deadlineDateTo: Long? = null,
        @Query("grouped") grouped: Boolean? = null,
        @Query("urgent") urgent: Boolean? = null,
        @Query("sort") sort: String? = null,
        @Query("role") role: String? = null,
        @Query("type") type: List<String>? = null,
        @Query("overdue") overdue: Boolean? = null,
        @Query("divisionIds") divisionIds: List<Int> = listOf()
    ): Response<List<TasksPagingResponseDTO>>

    /**
     * The Content-Encoding header is fixed on this call, so every start request carries it
     * whatever the body holds.
     */
    @Headers("Content-Encoding: gzip")
    @POST("/api/tasks-manual/responses/{responseId}/start/")
    suspend fun startTask(
        @Path("responseId") responseId: Long,
        @Body request: UpdateTaskRequestDTO
    ): Response<TaskResponseDTO>

    @Headers("Content-Encoding: gzip")
    @POST("/api/tasks-manual/responses/{responseId}/stop/")
    suspend fun closeTask(
        @Path("responseId") responseId: Long,
        @Body request: UpdateTaskRequestDTO
    ): Response<TaskResponseDTO>

    /**
     * Sends the whole goods list as one PUT body and returns the raw ResponseBody without parsing
     * it.
     */
    @PUT("/api/tasks-manual/goods/save")
    suspend fun sendGoods(@Body goods: List<GoodsRequestDTO>): Response<ResponseBody>
}
