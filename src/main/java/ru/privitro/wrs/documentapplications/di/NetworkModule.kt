/*
 * Builds a Koin module that provides DocumentApplicationsApi as a Retrofit service registered
 * under a named qualifier. The service's OkHttp client comes from the shared RetrofitCreator
 * builder and is given three interceptors plus three more Koin-resolved dependencies and fixed
 * 15-second timeouts. Gson with a custom date pattern handles request and response conversion.
 * Callers fetch the service through Scope.getRetrofit, which must use the same qualifier as the
 * definition.
 */
package ru.privitro.wrs.documentapplications.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.documentapplications.data.remote.DocumentApplicationsApi

/**
 * Gson uses this pattern for java.util.Date fields: four fraction digits, then a Z offset such as
 * +0300.
 */
const val DATE_TIME_TZ: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"

/** Connection timeout for DocumentApplications module */
private const val DA_CONNECTION_TIMEOUT = 15L

/** Read timeout for DocumentApplications module */
private const val DA_READ_TIMEOUT = 15L

/** Write timeout for DocumentApplications module */
private const val DA_WRITE_TIMEOUT = 15L

/** Qualifier name for DocumentApplications Retrofit instance */
private const val DOCUMENT_APPLICATIONS_RETROFIT = "DocumentApplicationsRetrofit"

/**
 * DocumentApplications network module (Koin)
 * Provides DocumentApplicationsApi using shared HTTP infrastructure from wrs-core.
 */
private val networkModule = module(createdAtStart = false) {

    // With createdAtStart = false, the definition runs on the first lookup and its result is
    // reused afterwards.
    single<DocumentApplicationsApi>(named(DOCUMENT_APPLICATIONS_RETROFIT)) {

        val gson = createGson()

        // The three bare get() calls are resolved by type, so their position must match the
        // builder's parameter order.
        val client = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor {
                // Settings are read inside the lambda when the interceptor invokes it, not once
                // when the module is built.
                getAppSettings().getFullyServer()
            },
            HeaderInterceptor {
                getAppSettings().getToken()
            },
            LanguageInterceptor(
                get()
            ),
            get(),
            get(),
            get(),
            DA_CONNECTION_TIMEOUT,
            DA_READ_TIMEOUT,
            DA_WRITE_TIMEOUT
        ).build()

        // Retrofit.Builder requires a base URL ending in "/"; the server address from settings
        // goes to ServerURLInterceptor instead.
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(DocumentApplicationsApi::class.java)
    }
}

/** Get DocumentApplicationsApi from Koin scope */
fun Scope.getRetrofit(): DocumentApplicationsApi {
    // Without this qualifier the lookup would not match the named definition and would fail.
    return get<DocumentApplicationsApi>(named(DOCUMENT_APPLICATIONS_RETROFIT))
}

fun getNetworkModule() = networkModule

/** Create Gson with DocumentApplications date format */
private fun createGson(): Gson {
    return GsonBuilder()
        .setDateFormat(DATE_TIME_TZ)
        .create()
}
