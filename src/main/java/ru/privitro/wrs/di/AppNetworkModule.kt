/*
 * Defines a Koin module with one lazily created singleton, the AppApi Retrofit service. Its OkHttp
 * client comes from RetrofitCreator's base builder with interceptors for the server address,
 * headers and language, plus the TLS trust manager, socket factory and connection specs resolved
 * from the container, and timeouts of 30 each. Responses are converted by a lenient Gson instance.
 */
package ru.privitro.wrs.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.data.api.AppApi

val appNetworkModule = module {
    single<AppApi> {
        // Lenient mode makes Gson accept some non-standard JSON instead of rejecting it.
        val gson: Gson = GsonBuilder().setLenient().create()

        val okHttpClientBuilder: OkHttpClient.Builder = RetrofitCreator.getBaseOkHttpClientBuilder(
            serverURLInterceptor = ServerURLInterceptor { get<AppSettings>().fullyServer },
            headerInterceptor = HeaderInterceptor {
                // AppSettings is looked up inside the lambda, so each invocation reads the current
                // token rather than one captured when the client was built.
                get<AppSettings>().token
            },
            languageInterceptor = LanguageInterceptor(getAppLanguageUseCase = get<GetAppLanguageUseCase>()),
            x509TrustManager = get<X509TrustManager>(),
            sslSocketFactory = get<SSLSocketFactory>(),
            connectionSpecs = get(),
            connectTimeout = 30L,
            readTimeout = 30L,
            writeTimeout = 30L
        )

        val okHttpClient: OkHttpClient = okHttpClientBuilder.build()
        // The real host is substituted by ServerURLInterceptor
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        retrofit.create(AppApi::class.java)
    }
}
