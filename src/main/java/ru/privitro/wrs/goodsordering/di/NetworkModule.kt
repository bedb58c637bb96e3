/*
 * Builds the goods-ordering Retrofit API and registers it in Koin under a name, so getRetrofit
 * looks it up by that name rather than by type alone. Gson converts bodies, and OkHttp passes each
 * request through the server-URL interceptor, then the header interceptor, then the re-auth
 * interceptor.
 */
package ru.privitro.wrs.goodsordering.di

import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.goodsordering.data.IRestApi

private const val BASE_URL = "http://localhost/"

private const val VERSION = "X-App-Version"
private const val DEVICE = "X-Device-Model"

/**
 * All three timeouts are in seconds, so each one is five minutes.
 */
private const val CONNECT_TIMEOUT = 300L
private const val WRITE_TIMEOUT = 300L
private const val READ_TIMEOUT = 300L

private const val PLATFORM = "X-Device-Platform"
private const val HEADER_CONTENT_TYPE = "Content-Type"
private const val HEADER_X_AUTH_TOKEN = "x-auth-token"
private const val HEADER_AUTHORIZATION = "Authorization"

private const val GOOD_ORDER_RETROFIT = "GoodOrderRetrofit"

private const val PLATFORM_NAME = "android"

private val networkModule = module {
    single<IRestApi>(named(GOOD_ORDER_RETROFIT)) {
        createRetrofit(
            createGson(),
            createOkHttpClient(
                createLoggingHttpInterceptor(),
                ServerURLInterceptor { getAppSettings().fullyServer },
                createHeaderInterceptor(getAppSettings())
            )
        )
    }
}

fun getNetworkModule() = networkModule

fun Scope.getRetrofit(): IRestApi = get(named(GOOD_ORDER_RETROFIT))

/**
 * Lenient mode lets Gson accept JSON that strict parsing would reject, such as unquoted names.
 */
private fun createGson() = GsonBuilder().setLenient().create()

private fun createLoggingHttpInterceptor() = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }


/**
 * The token is read on every request, so a token set after the client is built is still sent.
 */
private fun createHeaderInterceptor(appSettings: AppSettings) = Interceptor { chain ->
    val builder = chain.request().newBuilder()
    // With an empty token neither auth header is added; otherwise the same token goes into both
    // x-auth-token and Authorization.
    if (appSettings.token.isNotEmpty()) {
        builder.header(HEADER_X_AUTH_TOKEN, appSettings.token)
        builder.header(HEADER_AUTHORIZATION, appSettings.token)
    }
    builder.header(HEADER_CONTENT_TYPE, "application/json")
    builder.header(PLATFORM, PLATFORM_NAME)
    builder.header(VERSION, "25.11")
    builder.header(DEVICE, "${Build.MANUFACTURER} ${Build.MODEL}")
    chain.proceed(builder.build())
}


private fun createOkHttpClient(
    loggingInterceptor: HttpLoggingInterceptor,
    schemaHostInterceptor: ServerURLInterceptor,
    headerInterceptor: Interceptor
): OkHttpClient =
     OkHttpClient.Builder().apply {
        connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        // Application interceptors run in the order they are added, so the header interceptor sees
        // the request only after the URL interceptor has handled it.
        addInterceptor(schemaHostInterceptor)
        addInterceptor(headerInterceptor)
        addInterceptor(ReAuthInterceptor())
    }.build()


private fun createRetrofit(gson: Gson, okHttpClient: OkHttpClient): IRestApi =
    Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
        .create(IRestApi::class.java)
