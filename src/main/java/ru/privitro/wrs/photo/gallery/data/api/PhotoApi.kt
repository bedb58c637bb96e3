/*
 * Declares Retrofit suspend endpoints for a photo service. Two GETs return history photo entries
 * as strings for one checklist question, split into supervisor and director photos, and a DELETE
 * removes a single supervisor photo.
 */
package ru.privitro.wrs.photo.gallery.data.api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PhotoApi {
    @GET("/api/photoService/director/")
    suspend fun getDirectorsPhotosForHistory(
        @Query("checklistId") checklistId: Long,
        @Query("questionId") questionId: Long
    ): List<String>

    @GET("/api/photoService/supervisor/")
    suspend fun getSupervisorsPhotosForHistory(
        @Query("checklistId") checklistId: Long,
        @Query("questionId") questionId: Long
    ): List<String>

    /**
     * The file name is built from three path values joined by underscores, so checklistId 5,
     * questionId 7 and photoId "abc" target supervisorPhoto/5_7_abc.jpg.
     */
    @DELETE("/api/photoService/supervisorPhoto/{checklistId}_{questionId}_{photoId}.jpg")
    suspend fun deletePhoto(
        @Path("checklistId") checklistId: Long,
        @Path("questionId") questionId: Long,
        @Path("photoId") photoId: String?
    ): Response<Unit>
}
