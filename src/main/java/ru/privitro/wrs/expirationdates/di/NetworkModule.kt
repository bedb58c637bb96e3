/*
 * Builds the expiration-dates REST client for Koin. A singleton registered under a named qualifier
 * assembles an OkHttp client from shared interceptors, the trust manager and the socket factory,
 * then wraps it in Retrofit with a Gson converter and returns IRestApi. getRetrofit resolves that
 * same qualifier, so the string constant ties the definition to its lookups.
 */
package ru.privitro.wrs.expirationdates.di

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
import ru.privitro.wrs.expirationdates.data.remote.IRestApi

/**
 * Gson reads and writes Date values with this pattern; Z is an offset such as +0300, not a literal
 * letter.
 */
const val DATE_TIME_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

private const val EXPIRATION_DATES_RETROFIT = "ExpirationDatesRetrofit"
private const val CONNECT_TIMEOUT = 30L
private const val READ_TIMEOUT = 30L
private const val WRITE_TIMEOUT = 30L

private val networkModule = module {
    single(named(EXPIRATION_DATES_RETROFIT)) {
        val gson = createGson()

        val client = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor {
                // This is passed as a lambda, so the settings are read when the interceptor calls
                // it, not when the singleton is built.
                getAppSettings().fullyServer
            },
            HeaderInterceptor {
                getAppSettings().token
            },
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get<X509TrustManager>(),
            get<SSLSocketFactory>(),
            get(),
            CONNECT_TIMEOUT,
            READ_TIMEOUT,
            WRITE_TIMEOUT
        ).build()

        // Retrofit refuses to build without a base URL.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        retrofit.create(IRestApi::class.java)
    }
}

fun Scope.getRetrofit(): IRestApi {
    return get(named(EXPIRATION_DATES_RETROFIT))
}

fun getNetworkModule() = networkModule

private fun createGson(): Gson {
    val gsonBuilder = GsonBuilder()
    return gsonBuilder.setDateFormat(DATE_TIME_TZ).create()
}
