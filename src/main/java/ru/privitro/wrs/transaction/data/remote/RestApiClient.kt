/*
 * Builds the Retrofit IRestApi for transaction requests from the given settings. createService
 * sets Gson's date pattern and a base URL, then uses the OkHttp client from createOkHttpClient.
 * That client has 60-second timeouts and three application interceptors, which run in the order
 * they are added: the server URL interceptor, which gets a lambda building an https URL from the
 * stored server address; the header interceptor; and ReAuthInterceptor.
 */
package ru.privitro.wrs.transaction.data.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.transaction.di.SettingsTransaction
import java.util.concurrent.TimeUnit

class RestApiClient(
    private val settings: SettingsTransaction,
) {

    fun createService(): IRestApi {
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ")
            .create()
        return Retrofit.Builder()
            .client(createOkHttpClient())
            .baseUrl("$HTTPS%s$API".format(LOCALHOST))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IRestApi::class.java)
    }

    private fun createOkHttpClient(): OkHttpClient {
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        return OkHttpClient.Builder().apply {
            // TIMEOUT is in seconds, so each of the connect, write and read phases gets 60 s.
            val timeout = TIMEOUT
            connectTimeout(timeout, TimeUnit.SECONDS)
            writeTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
            addInterceptor(
                ServerURLInterceptor {
                    "$HTTPS${settings.getServerUrl(defValue = LOCALHOST)}$API"
                },
            )
            // The header values are read from settings on every request, so a new token is used
            // without rebuilding the client.
            addInterceptor(createHeadersInterceptor(settings))
            addInterceptor(ReAuthInterceptor())
        }.build()
    }

    private fun createHeadersInterceptor(
        dataStore: SettingsTransaction,
    ): Interceptor = Interceptor { chain ->
        val request: Request = chain.request()
            .newBuilder()
            .header(HEADER_X_AUTH_TOKEN, dataStore.getToken().orEmpty())
            .header(HEADER_X_VERSION, dataStore.getVersionName().orEmpty())
            .header(HEADER_X_DEVICE_UID, dataStore.getUID().orEmpty())
            .header(HEADER_X_DEVICE_PLATFORM, dataStore.getDevice().orEmpty())
            .build()
        chain.proceed(request)
    }

    companion object {
        private const val LOCALHOST: String = "localhost"
        private const val TIMEOUT: Long = 60L
        private const val HTTPS: String = "https://"
        private const val API: String = "/api/"

        private const val HEADER_X_AUTH_TOKEN: String = "X-Auth-Token"
        private const val HEADER_X_VERSION: String = "X-App-Version"
        private const val HEADER_X_DEVICE_UID: String = "X-Device-Uid"
        private const val HEADER_X_DEVICE_PLATFORM: String = "X-Device-Platform"
    }
}
