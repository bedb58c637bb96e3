/*
 * Registers a Koin module holding one qualifier-named UnsoldGoodsApi, built by Retrofit over an
 * OkHttp client that adds server-URL, auth-header and language interceptors plus the injected
 * trust manager and socket factory. getRetrofit resolves that same instance by qualifier from any
 * Koin scope, so the module from getNetworkModule must be loaded first.
 */
package ru.privitro.wrs.unsoldgoods.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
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
import ru.privitro.wrs.unsoldgoods.data.remote.UnsoldGoodsApi
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Qualifier shared by the single definition and getRetrofit; if the two sides stop using the same
 * string, the lookup fails.
 */
private const val UNSOLD_GOODS_RETROFIT = "UnsoldGoodsRetrofit"

private val networkModule = module {
    single(named(UNSOLD_GOODS_RETROFIT)) {
        val gson = createGson()
        val client = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor { getAppSettings().fullyServer },
            HeaderInterceptor { getAppSettings().token },
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get<X509TrustManager>(),
            get<SSLSocketFactory>(),
            get(),
            30L,
            30L,
            30L
        ).build()
        // The real server address is substituted per request by ServerURLInterceptor
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(UnsoldGoodsApi::class.java)
    }
}

/**
 * Resolves the singleton lazily, so the OkHttp client and Retrofit are built on the first call
 * rather than at module load.
 */
fun Scope.getRetrofit(): UnsoldGoodsApi = get(named(UNSOLD_GOODS_RETROFIT))
fun getNetworkModule() = networkModule

/**
 * Gson with default settings, passed to the Retrofit converter factory.
 */
private fun createGson(): Gson = GsonBuilder()
    .create()
