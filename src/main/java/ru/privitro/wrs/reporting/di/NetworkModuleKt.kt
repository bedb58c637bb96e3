/*
 * Registers the reporting network stack in Koin as one singleton under a named qualifier. The
 * singleton builds an OkHttp client from the shared base builder with server URL, header and
 * language interceptors plus TLS objects, then wraps it in Retrofit with a default Gson converter
 * and returns the ReportingApi proxy. Callers reach it through getRetrofit, which resolves the
 * same qualifier.
 */
package ru.privitro.wrs.reporting.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.reporting.data.remote.ReportingApi

/**
 * Qualifier shared by the binding and getRetrofit; renaming it in only one place makes getRetrofit
 * fail to resolve.
 */
private const val REPORTING_RETROFIT = "ReportingRetrofit"

val networkModule = module {
    // The binding holds the created ReportingApi proxy, not the Retrofit instance, so getRetrofit
    // is typed to ReportingApi.
    single(named(REPORTING_RETROFIT)) {
        val gson = createGson()
        // Server address and token are passed as lambdas, so app settings are read whenever the
        // interceptors invoke them rather than once when this singleton is built.
        val okHttpClient = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor { getAppSettings().fullyServer },
            HeaderInterceptor { getAppSettings().token },
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get<X509TrustManager>(),
            get<SSLSocketFactory>(),
            get(),
            30,
            30,
            30
        ).build()
        // Retrofit.Builder requires an absolute base URL ending in a slash; the configured server
        // address goes to ServerURLInterceptor instead.
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ReportingApi::class.java)
    }
}

/**
 * Needs the qualifier because the binding is named, so a plain unqualified get of ReportingApi
 * would not find it.
 */
fun Scope.getRetrofit(): ReportingApi {
    return get(named(REPORTING_RETROFIT))
}

private fun createGson(): Gson = GsonBuilder()
    .create()
