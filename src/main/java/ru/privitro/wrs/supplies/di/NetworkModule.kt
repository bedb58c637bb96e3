/*
 * Koin module that builds the Retrofit client for SuppliesApi. It combines an OkHttp client, whose
 * interceptors supply the server address, token header and language, with a Gson converter that
 * uses a fixed date pattern. Other code gets the API through getRetrofit, which looks it up by the
 * same qualifier.
 */
package ru.privitro.wrs.supplies.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.supplies.data.remote.SuppliesApi

/**
 * Gson reads and writes Date fields with this pattern: four fraction-of-second digits and a
 * numeric zone offset.
 */
const val DATE_TIME_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"
private const val SUPPLIES_RETROFIT = "SuppliesRetrofit"

val networkModule = module {

    // Registered under a qualifier, so a plain unqualified get<SuppliesApi>() will not match this
    // definition.
    single<SuppliesApi>(named(SUPPLIES_RETROFIT)) {
        val gson: Gson = createGson()
        val client: OkHttpClient = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor { getAppSettings().fullyServer },
            HeaderInterceptor { getAppSettings().token },
            LanguageInterceptor(get()),
            get(),
            get(),
            get(),
            30L, 30L, 30L
        ).build()

        // The real host is substituted per request by ServerURLInterceptor
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(SuppliesApi::class.java)
    }

}

/**
 * Resolves the one qualified SuppliesApi instance.
 */
fun Scope.getRetrofit(): SuppliesApi = get(named(SUPPLIES_RETROFIT))

private fun createGson(): Gson {
    return GsonBuilder()
        .setDateFormat(DATE_TIME_TZ)
        .create()
}
