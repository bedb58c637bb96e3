/*
 * Builds the Koin module that provides the app's Retrofit-backed RemoteDataSource. The module
 * pulls the TLS socket factory, trust manager, connection specs, settings and language use case
 * from the container and passes them to createOkHttpClient. That function returns a client with
 * fixed timeouts and a chain of interceptors for the server address, headers, re-authentication
 * and language. createWebService then wraps the client in Retrofit with a Gson converter and
 * creates the service interface.
 */
package ru.privitro.barcode.di

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.barcode.repo.remote.RemoteDataSource
import ru.privitro.wrs.core.di.coreNetworkModule
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.core.net.ServerURLInterceptor

const val API = "/api/"

const val HTTPS = "https://"

const val LOCALHOST = "localhost"
/**
 * Registered as a single, so every injection shares one client and one service instance for the
 * container's lifetime.
 */
val remoteDataModule = module {
    includes(coreNetworkModule)
    single<RemoteDataSource> {
        val client = createOkHttpClient(
            settings = get<SettingsBarcode>(),
            languageInterceptor = LanguageInterceptor(get<GetAppLanguageUseCase>()),
            sslSocketFactory = get<SSLSocketFactory>(),
            x509TrustManager = get<X509TrustManager>(),
            connectionSpecs = get<List<ConnectionSpec>>(),
        )
        createWebService<RemoteDataSource>(client)
    }
}

/**
 * The reified type parameter lets T::class.java reach Retrofit.create. The base URL is fixed here,
 * and the real server address is handed separately to ServerURLInterceptor in createOkHttpClient.
 */
inline fun <reified T> createWebService(okHttpClient: OkHttpClient): T {

    // Date fields in request and response bodies are written and parsed with this pattern, so a
    // server format with a different fraction or zone layout will not parse.
    val gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ")
        .create()

    val retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(HTTPS + LOCALHOST + API)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
    return retrofit.create(T::class.java)
}

fun createOkHttpClient(
    settings: SettingsBarcode,
    languageInterceptor: LanguageInterceptor,
    sslSocketFactory: SSLSocketFactory,
    x509TrustManager: X509TrustManager,
    connectionSpecs: List<ConnectionSpec>,
): OkHttpClient {
    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    val httpClient = OkHttpClient.Builder()
    httpClient.sslSocketFactory(sslSocketFactory, x509TrustManager)
    // Connect, write and read each get TIMEOUT seconds. Application interceptors run in the order
    // they are added: server URL, headers, re-auth, then language (added below).
    httpClient.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(ServerURLInterceptor { HTTPS + settings.getServerUrl(LOCALHOST) + API })
        .addInterceptor(createHeadersInterceptor(settings))
        .addInterceptor(ReAuthInterceptor())

    httpClient.connectionSpecs(connectionSpecs)
    httpClient.addInterceptor(languageInterceptor)

    return httpClient.build()
}

fun createHeadersInterceptor(settings: SettingsBarcode): Interceptor = Interceptor { chain ->
    val request = chain.request().newBuilder()
    val token = settings.getToken()
    // The token header is always set. When no token is stored it is sent with an empty value
    // rather than omitted.
    request.header(X_AUTH_TOKEN_HEADER, token ?: "").header(CONTENT_TYPE_HEADER, "application/json")

    chain.proceed(request.build())
}

private const val CONTENT_TYPE_HEADER = "Content-Type"
private const val X_AUTH_TOKEN_HEADER = "x-auth-token"
/**
 * In seconds, applied to each of the three client timeouts.
 */
const val TIMEOUT = 60L
