/*
 * Retrofit interface with two suspend calls. One is a POST that sends a username and password as
 * query parameters and returns nothing. The other is a GET that fetches a shop's director by shop
 * id.
 */
package ru.privitro.wrs.core.data.remote

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.privitro.wrs.core.data.remote.model.response.ShopDirectorResponse

interface CoreApi {
    /**
     * Sends a fixed IGNORE_TOKEN header. IGNORE_401_RE_AUTH is sent as true unless the caller
     * passes false.
     */
    @Headers("IGNORE_TOKEN:IGNORE_TOKEN")
    @POST("api/xauth/authenticate")
    suspend fun approveDir(
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("IGNORE_401_RE_AUTH") ignore401ReAuth: Boolean = true,
    )

    @GET("api/admin/shops/{shopId}")
    suspend fun getDirector(@Path("shopId") shopId: Long): ShopDirectorResponse
}
