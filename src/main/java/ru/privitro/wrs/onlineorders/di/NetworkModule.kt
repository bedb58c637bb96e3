/*
 * Registers the online-orders API in Koin as one named singleton. Its OkHttp client comes from the
 * shared core builder with URL and token interceptors fed from app settings, TLS pieces taken from
 * the container and an extra CRM origin interceptor. Retrofit gets a placeholder base URL and a
 * Gson converter with a fixed date pattern, and getRetrofit resolves the API by the same
 * qualifier.
 */
package ru.privitro.wrs.onlineorders.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.onlineorders.data.remote.OnlineOrdersApi
import ru.privitro.wrs.onlineorders.data.remote.interceptor.CrmOriginBaseUrlInterceptor

/**
 * Gson parses and writes Date fields with this pattern; Z is a numeric zone offset such as +0300.
 */
const val DATE_TIME_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"

private const val ONLINE_ORDERS_RETROFIT = "OnlineOrdersRetrofit"

val networkModule: Module = module {

    single<OnlineOrdersApi>(named(ONLINE_ORDERS_RETROFIT)) {
        val httpClient = RetrofitCreator.getBaseOkHttpClientBuilder(
            serverURLInterceptor = ServerURLInterceptor {
                // These lambdas read the settings only when the interceptors call them, not when
                // the factory runs.
                getAppSettings().fullyServer
            },
            headerInterceptor = HeaderInterceptor {
                getAppSettings().token
            },
            languageInterceptor = LanguageInterceptor(get()),
            x509TrustManager = get(),
            sslSocketFactory = get(),
            connectionSpecs = get(),
            readTimeout = READ_TIMEOUT,
            writeTimeout = WRITE_TIMEOUT,
            connectTimeout = CONNECT_TIMEOUT
        ).apply {
            addInterceptor(CrmOriginBaseUrlInterceptor(get()))
        }.build()

        // The real host is set per request by the interceptors
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(httpClient)
            .addConverterFactory(
                GsonConverterFactory.create(createGson())
            )
            .build().create(OnlineOrdersApi::class.java)
    }

}

private const val READ_TIMEOUT = 30L
private const val WRITE_TIMEOUT = 30L
private const val CONNECT_TIMEOUT = 30L

/**
 * Must pass the same qualifier as the single definition, or Koin finds no matching definition.
 */
fun Scope.getRetrofit(): OnlineOrdersApi = get(named(ONLINE_ORDERS_RETROFIT))

private fun createGson(): Gson = GsonBuilder().setDateFormat(DATE_TIME_TZ).create()
