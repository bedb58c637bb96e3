/*
 * Keeps one process-wide Retrofit API instance and builds it from a host, a security flag and a
 * token. initClient builds an OkHttp client with timeouts, optional custom TLS and a chain of
 * interceptors, then stores the created AppRestApi through setApiInterface. checkApi reads that
 * shared instance and, if it is null, calls WrsNet.updateSession and reads it once more before
 * posting a server-error snack through EventBus. The static apiInterface field is the only state
 * linking these paths.
 */
package ru.privitro.wrs.net.wrs.net

import android.os.Build
import android.text.TextUtils

import com.google.gson.GsonBuilder

import de.greenrobot.event.EventBus

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.WrsApp
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.di.provideConnectionSpecs
import ru.privitro.wrs.core.di.provideSSLFactory
import ru.privitro.wrs.core.di.provideTrustManager
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.core.util.SerializableAsNullConverter
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.net.AppRestApi
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.net.interceptors.DownloadProgressInterceptor

class RestApiClient {

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_X_AUTH_TOKEN = "x-auth-token"
        private const val UID = "X-Device-Uid"
        private const val PLATFORM = "X-Device-Platform"
        private const val PLATFORM_NAME = "android"
        const val VERSION = "X-App-Version"
        private const val DEVICE = "X-Device-Model"
        const val LAST_MODIFIED_HEADER_KEY = "x-last-modified"
        const val LAST_MODIFIED = "x-last-modified"
        const val PROTOCOL_HTTPS = "https://"
        private const val PROTOCOL_HTTP = "http://"
        /**
         * All three timeouts are applied in seconds, so each allows five minutes.
         */
        private const val WRITE_TIMEOUT = 300L
        private const val CONNECT_TIMEOUT = 300L
        private const val READ_TIMEOUT = 300L
        /**
         * Null until a successful initClient or an explicit setApiInterface. A failed build in
         * initClient leaves any earlier value in place.
         */
        private var apiInterface: AppRestApi? = null
        /**
         * Reads the token from AppSettings on every request, so a changed token takes effect
         * without rebuilding the client. Both auth headers carry the same token and are left out
         * when it is null or empty. The device headers are set on every request.
         */
        private val wrsInterceptor: Interceptor = Interceptor { chain ->
            try {
                val request = chain.request()
                val token: String? = AppSettings.getInstance().token
                val builder = request.newBuilder()
                if (!TextUtils.isEmpty(token)) {
                    builder.header(HEADER_X_AUTH_TOKEN, token!!)
                    builder.header(HEADER_AUTHORIZATION, token)
                }
                builder.header(PLATFORM, PLATFORM_NAME)
                builder.header(VERSION, "25.11")
                builder.header(UID, AppSettings.getInstance().rid)
                builder.header(DEVICE, Build.MANUFACTURER + " " + Build.MODEL)
                chain.proceed(builder.build())
            } catch (e: NullPointerException) {
                throw IOException(e.message)
            }
        }

        @JvmStatic
        fun getApiInterface(): AppRestApi? {
            return apiInterface
        }

        @JvmStatic
        fun setApiInterface(apiInterface: AppRestApi?) {
            Companion.apiInterface = apiInterface
        }

        @JvmStatic
        fun initClient(
            getAppLanguageUseCase: GetAppLanguageUseCase,
            appSettings: AppSettings,
            host: String?,
            token: String?,
            secure: Boolean
        ) {
            // The token argument only fills an empty stored token; a token already saved is kept.
            if (TextUtils.isEmpty(appSettings.token)) appSettings.token = token

            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val okHttpBuilder = OkHttpClient.Builder()
            if (secure) {
                val trustManager = provideTrustManager()
                okHttpBuilder.sslSocketFactory(
                    provideSSLFactory(trustManager),
                    trustManager
                )
            }
            okHttpBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            okHttpBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            okHttpBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            // Interceptors run in the order they are added. The auth and device headers are
            // therefore already on the request when the language and re-auth interceptors receive
            // it.
            okHttpBuilder.addInterceptor(DownloadProgressInterceptor())
            okHttpBuilder.addInterceptor(wrsInterceptor)
            okHttpBuilder.addInterceptor(LanguageInterceptor(getAppLanguageUseCase))
            okHttpBuilder.addInterceptor(ReAuthInterceptor())

            // Connection specs are restricted only in secure mode, alongside the custom SSL socket
            // factory set above.
            if (secure) okHttpBuilder.connectionSpecs(provideConnectionSpecs())

            val okHttpClient = okHttpBuilder.build()

            val newHost = if (TextUtils.isEmpty(host)) "localhost" else host
            val protocol = getProtocol(secure)
            val baseUrl = protocol + newHost

            // Retrofit's baseUrl throws IllegalArgumentException for a URL it cannot parse, which
            // the catch below handles. The lenient Gson tolerates loosely formed JSON.
            try {
                val gson = GsonBuilder()
                    .registerTypeAdapterFactory(SerializableAsNullConverter())
                    .setLenient()
                    .create()
                val retrofit = Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient).build()
                // Replaces the shared instance only when the whole build succeeds.
                setApiInterface(retrofit.create(AppRestApi::class.java))
            } catch (e: IllegalArgumentException) {
                // Invalid base URL: reset the session and restart
                appSettings.token = ""
                appSettings.rid = ""
                appSettings.server = null
                WrsApp.restartApp()
            }
        }

        private fun getProtocol(isSecure: Boolean) =
            if (isSecure) PROTOCOL_HTTPS else PROTOCOL_HTTP

        @JvmStatic
        fun checkApi(
            getAppLanguageUseCase: GetAppLanguageUseCase,
            appSettings: AppSettings,
            func: (api: AppRestApi) -> Unit
        ) {
            // Fast path: an existing instance is used directly, and func runs at most once per
            // call.
            val api = getApiInterface()
            api?.let {
                func(it)
                return
            }
            // Second attempt, made after a session refresh; success here also returns without
            // posting the error.
            WrsNet.updateSession(getAppLanguageUseCase, appSettings)
            val sessionApi = getApiInterface()
            sessionApi?.let {
                func(it)
                return
            }
            // Reached only when both reads of the shared instance are null.
            EventBus.getDefault().post(ShowSnack(R.string.fpa_message_common_server_error))
        }
    }
}
