/*
 * Declares the Retrofit endpoints for unsold goods: reading task responses by id, loading unsold
 * reasons, sending recounts in one body, and uploading or deleting photo attachments of a
 * response. Each call suspends, so it must run inside a coroutine.
 */
package ru.privitro.wrs.unsoldgoods.data.remote

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.unsoldgoods.data.remote.model.request.SendToSapRequest
import ru.privitro.wrs.unsoldgoods.data.remote.model.response.SavePhotoResponse
import ru.privitro.wrs.unsoldgoods.data.remote.model.response.TaskWithUnsoldGoodsResponse
import ru.privitro.wrs.unsoldgoods.data.remote.model.response.UnsoldReasonResponse

interface UnsoldGoodsApi {
    /**
     * A list query repeats the key for each element, so ids 3 and 7 become
     * responseIds=3&responseIds=7.
     */
    @GET("/api/tasks-manual/responses/")
    suspend fun getOnlineUnsoldGoods(
        @Query("responseIds") responseIds: List<Int>
    ): List<TaskWithUnsoldGoodsResponse>

    @POST("/api/tasks-manual/unsoldGoods")
    suspend fun sendToSap(
        @Body sendToSapRequest: SendToSapRequest
    )

    @GET("/api/goods/unsold/reasons")
    suspend fun getUnsoldReasons(): List<UnsoldReasonResponse>

    /**
     * Unlike the paths above, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL rather than the host root.
     */
    @Multipart
    @POST("api/attachmentService/forResponse/{id}")
    suspend fun uploadPhoto(
        @Path("id") responseId: Int,
        @Part imageFile: MultipartBody.Part
    ): SavePhotoResponse


    @DELETE("api/attachmentService/forResponse/{responseId}/{attachmentId}")
    suspend fun deletePhoto(
        @Path("responseId") responseId: Int,
        @Path("attachmentId") attachmentId: String
    )
}
