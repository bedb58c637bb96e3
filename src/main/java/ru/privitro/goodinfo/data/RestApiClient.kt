/*
 * Builds the Retrofit service for the goods-info API on an OkHttp client with 60-second timeouts.
 * The base URL is a fixed localhost address. ServerURLInterceptor gets a lambda that builds an
 * https address from the server that settings return, with localhost passed to getServerUrl. A
 * second interceptor stamps the auth token, app version, device id and platform on each request.
 * Each createService call builds a new Gson, client and service.
 */
package ru.privitro.goodinfo.data

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.goodinfo.di.SettingsGoodInfo
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.core.net.ServerURLInterceptor

class RestApiClient(private val settings: SettingsGoodInfo) {

    fun createService(): IRestApi {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ")
            .create()

        return Retrofit.Builder()
            .client(createOkHttpClient())
            .baseUrl(HTTPS + LOCALHOST + API)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IRestApi::class.java)
    }


    private fun createOkHttpClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(ServerURLInterceptor { HTTPS + settings.getServerUrl(LOCALHOST) + API })
            .addInterceptor(createHeadersInterceptor(settings))
            .addInterceptor(ReAuthInterceptor())
            .build()
    }

    private fun createHeadersInterceptor(settings: SettingsGoodInfo) = Interceptor { chain ->
        val request = chain.request().newBuilder()
            .header(HEADER_X_AUTH_TOKEN, settings.getToken() ?: "")
            .header(HEADER_X_VERSION, settings.getVersionName() ?: "")
            .header(HEADER_X_DEVICE_UID, settings.getUID() ?: "")
            .header(HEADER_X_DEVICE_PLATFORM, settings.getDevice() ?: "").build()
        return@Interceptor chain.proceed(request)
    }

    companion object {
        private const val HEADER_X_AUTH_TOKEN = "X-Auth-Token"
        private const val HEADER_X_VERSION = "X-App-Version"
        private const val HEADER_X_DEVICE_UID = "X-Device-Uid"
        private const val HEADER_X_DEVICE_PLATFORM = "X-Device-Platform"
        private const val HTTPS = "https://"
        private const val LOCALHOST = "localhost"
        private const val API = "/api/"
        private const val TIMEOUT = 60L
    }

}
