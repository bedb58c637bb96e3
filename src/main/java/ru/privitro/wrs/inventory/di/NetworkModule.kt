/*
 * Registers a Koin singleton InventoryApi that Retrofit builds on an OkHttp client from
 * RetrofitCreator with URL, header and language interceptors. It also adds Scope helpers to fetch
 * that API and AppSettings.
 */
package ru.privitro.wrs.inventory.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.inventory.data.remote.InventoryApi

private const val REPORTING_RETROFIT = "REPORTING_RETROFIT"

val networkModule = module {
    // Stored under the REPORTING_RETROFIT qualifier, so lookups must pass the same name, as
    // getRetrofit does; an unqualified get<InventoryApi>() would not match this definition.
    single<InventoryApi>(named(REPORTING_RETROFIT)) {
        val gson = createGson()
        // The URL and token lambdas call getAppSettings() each time they are invoked, so they read
        // the current settings rather than values captured when the module is built.
        val okHttpClient = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor { getAppSettings().fullyServer },
            HeaderInterceptor { getAppSettings().token },
            LanguageInterceptor(get()),
            get(),
            get(),
            get(),
            30L,
            30L,
            30L,
        ).build()
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(InventoryApi::class.java)
    }
}

fun Scope.getRetrofit(): InventoryApi = get(named(REPORTING_RETROFIT))

/**
 * Plain Gson with no custom adapters or naming policy.
 */
private fun createGson(): Gson {
    return GsonBuilder()
        .create()
}

fun Scope.getAppSettings(): AppSettings = get()
