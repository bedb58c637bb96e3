/*
 * Builds the Retrofit service for IRestApi. createService pairs a Gson converter and an RxJava2
 * call adapter with an OkHttp client. The client's interceptors run in the order they are added: a
 * server URL supplier, then the auth and device headers, then re-authentication. The base URL is a
 * fixed localhost address, and a lambda that reads the server URL from settings is handed to
 * ServerURLInterceptor.
 */
package ru.privitro.wrs.recountgoods.data.remote

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.recountgoods.di.SettingsRecountGoods

internal class RestApiClient(
    private val settings: SettingsRecountGoods
) {

    companion object {
        /**
         * The same value is used for the connect, write and read timeouts.
         */
        private const val TIMEOUT = 60L //seconds
        private const val LOCALHOST = "localhost"
        private const val API = "/api/"
        private const val HTTPS = "https://"
        private const val PLATFORM_NAME = "android"
        private const val HEADER_X_VERSION = "X-App-Version"
        private const val HEADER_X_AUTH_TOKEN = "x-auth-token"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_X_DEVICE_UID = "X-Device-Uid"
        private const val HEADER_X_DEVICE_MODEL = "X-Device-Model"
        private const val HEADER_X_DEVICE_PLATFORM = "X-Device-Platform"
    }

    fun createService(): IRestApi {
        // Dates must match this pattern, which has four fraction digits and a numeric zone offset.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ")
            .create()

        val retrofit = Retrofit.Builder()
            .client(createOkHttpClient())
            .baseUrl(HTTPS + LOCALHOST + API)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        return retrofit.create(IRestApi::class.java)
    }

    private fun createOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The BODY level logs the full request and response bodies, headers included.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val builder = OkHttpClient.Builder().apply {
            connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            readTimeout(TIMEOUT, TimeUnit.SECONDS)
        }

        builder.addInterceptor(ServerURLInterceptor {
            // The lambda reads the settings each time it is invoked, not once when the client is
            // built.
            HTTPS + settings.getServerUrl(LOCALHOST) + API
        })

        builder.addInterceptor(createHeadersInterceptor(settings))
        builder.addInterceptor(ReAuthInterceptor())
        return builder.build()
    }

    /**
     * header replaces any existing value of the same name. Null settings values are sent as empty
     * strings, and the token goes into both the x-auth-token and Authorization headers.
     */
    private fun createHeadersInterceptor(settings: SettingsRecountGoods): Interceptor =
        Interceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header(HEADER_X_AUTH_TOKEN, settings.getToken() ?: "")
                .header(HEADER_AUTHORIZATION, settings.getToken() ?: "")
                .header(HEADER_X_VERSION, settings.getVersionName() ?: "")
                .header(HEADER_X_DEVICE_UID, settings.getUID() ?: "")
                .header(HEADER_X_DEVICE_MODEL, settings.getDevice() ?: "")
                .header(HEADER_X_DEVICE_PLATFORM, PLATFORM_NAME)
                .build())
        }

}
