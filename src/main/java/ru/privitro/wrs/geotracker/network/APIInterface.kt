/*
 * Defines the Retrofit client that posts batches of geo points to the server. create plugs a Moshi
 * converter into an OkHttp client that carries ReAuthInterceptor and 60-second timeouts; the
 * converter knows the @Date format through DateAdapter. sendGeoPoints then sends the list as a
 * JSON array body.
 */
package ru.privitro.wrs.geotracker.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.geotracker.network.request.GeoPointRequest
import java.util.Locale
import java.util.concurrent.TimeUnit

interface APIInterface {

    companion object {
        /**
         * Seconds, used for the connect, write and read timeouts alike.
         */
        private const val TIMEOUT = 60L

        /**
         * The endpoint path starts with a slash, so Retrofit resolves it against the host root of
         * baseUrl and ignores any path segments baseUrl carries.
         */
        fun create(baseUrl: String): APIInterface = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
            .client(createOkHttp())
            .baseUrl(baseUrl)
            .build()
            .create(APIInterface::class.java)

        private fun createOkHttp(): OkHttpClient = OkHttpClient.Builder().apply {
                addInterceptor(ReAuthInterceptor())
                connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                readTimeout(TIMEOUT, TimeUnit.SECONDS)
            }.build()

        private fun createMoshi(): Moshi = Moshi.Builder()
            .add(DateAdapter(Locale.getDefault()))
            .build()
    }

    // Геоданные
    @POST("/api/orgstruct/users/coordinates")
    suspend fun sendGeoPoints(@Header("x-auth-token") token: String, @Body list: List<GeoPointRequest>)
}
