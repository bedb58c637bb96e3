/*
 * Retrofit declarations for reporting received pushes as one batch, and for registering, updating
 * and deleting the push token at a single path that is told apart only by HTTP method.
 */
package ru.privitro.wrs.notifications.data.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import ru.privitro.wrs.core.net.model.notification.NotificationReceivedDTO
import ru.privitro.wrs.data.rest.request.FirebaseTokenRequestDTO

interface FirebaseApi {

    @POST("/api/outbound/receivedPush")
    suspend fun sendNotificationsReceived(@Body dto: List<NotificationReceivedDTO>): Response<ResponseBody>

    /**
     * Retrofit only adds this header; it does not compress the request body itself.
     */
    @Headers("Content-Encoding: gzip")
    @POST("/api/xauth/push/registration")
    suspend fun registerFirebaseToken(@Body dto: FirebaseTokenRequestDTO): Response<ResponseBody>

    @Headers("Content-Encoding: gzip")
    @PUT("/api/xauth/push/registration")
    suspend fun firebaseTokenChanged(@Body dto: FirebaseTokenRequestDTO): Response<ResponseBody>

    @HTTP(method = "DELETE", path = "/api/xauth/push/registration", hasBody = true)
    @Headers("Content-Encoding: gzip")
    suspend fun deleteFirebaseToken(@Body dto: FirebaseTokenRequestDTO): Response<ResponseBody>

}
