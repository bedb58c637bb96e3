/*
 * Defines a Koin module that builds one named AcceptanceGoodsApi from Retrofit over a shared
 * OkHttp client with 30-second timeouts. The server address and token come from lambdas read from
 * app settings. getRetrofit resolves the instance by the same qualifier.
 */
package ru.privitro.wrs.acceptancegoods.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.acceptancegoods.data.remote.AcceptanceGoodsApi
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor

/**
 * Qualifier shared by the definition and getRetrofit, so both resolve the same Api instance.
 */
private const val ACCEPTANCE_GOODS_RETROFIT = "AcceptanceGoodsRetrofit"
const val DATE_TIME_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"

val networkModule = module {
    // Koin's single builds this once, on first resolution, and reuses it afterwards.
    single<AcceptanceGoodsApi>(named(ACCEPTANCE_GOODS_RETROFIT)) {
        val gson = createGson()
        val client = RetrofitCreator.getBaseOkHttpClientBuilder(
            serverURLInterceptor = ServerURLInterceptor {
                // Passed as a lambda, so settings are read whenever the interceptor calls it, not
                // captured once here.
                getAppSettings().fullyServer
            },
            headerInterceptor = HeaderInterceptor {
                getAppSettings().token
            },
            languageInterceptor = LanguageInterceptor(get()),
            x509TrustManager = get(),
            sslSocketFactory = get(),
            connectionSpecs = get(),
            writeTimeout = 30L,
            connectTimeout = 30L,
            readTimeout = 30L
        ).build()
        // Placeholder base URL; the actual server is substituted by ServerURLInterceptor
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(AcceptanceGoodsApi::class.java)
    }
}

/**
 * Omitting the qualifier would make Koin look for an unnamed definition, which this module does
 * not declare.
 */
fun Scope.getRetrofit(): AcceptanceGoodsApi {
    return get(qualifier = named(ACCEPTANCE_GOODS_RETROFIT))
}

/**
 * Gson parses and writes Date fields with the DATE_TIME_TZ pattern.
 */
private fun createGson(): Gson {
    return GsonBuilder()
        .setDateFormat(DATE_TIME_TZ)
        .create()
}
