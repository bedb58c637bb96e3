/*
 * Registers the org-structure IRestApi as a named Koin singleton. It takes an OkHttp client from
 * the shared builder with server-URL, auth-header and language interceptors, then builds Retrofit
 * with a lenient Gson converter. getRetrofit lets other modules resolve it by that qualifier.
 */
package ru.privitro.wrs.orgstruct.di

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
import ru.privitro.wrs.orgstruct.data.IRestApi

/**
 * The definition and getRetrofit must use this same qualifier, or resolution fails.
 */
private const val ORG_STRUCT_RETROFIT = "OrgStructRetrofit"
val networkModule = module {
    single<IRestApi>(named(ORG_STRUCT_RETROFIT)) {
        val gson: Gson = createGson()
        // Server and token are passed as lambdas rather than values, so the interceptors can read
        // the current settings instead of those at creation time.
        val okHttpClient = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor { getAppSettings().fullyServer },
            HeaderInterceptor { getAppSettings().getToken() },
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get<X509TrustManager>(), get<SSLSocketFactory>(), get(),
            30L, 30L, 30L,
        ).build()
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IRestApi::class.java)
    }
}

fun Scope.getRetrofit(): IRestApi = get(named(ORG_STRUCT_RETROFIT))

/**
 * Lenient mode accepts slightly malformed JSON, such as unquoted names, instead of throwing.
 */
private fun createGson(): Gson = GsonBuilder()
    .setLenient().create()
