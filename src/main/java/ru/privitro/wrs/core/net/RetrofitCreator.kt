package ru.privitro.wrs.core.net

import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import ru.privitro.wrs.core.net.autherror.AuthExpiredInterceptor

/**
 * Common OkHttp setup for the core-style clients: the host is rewritten per request by
 * ServerURLInterceptor, so callers build Retrofit with a placeholder base URL.
 */
object RetrofitCreator {

    private const val DEFAULT_TIMEOUT = 30L

    val standardMediaType: MediaType = "application/json".toMediaType()

    /**
     * Interceptors run in the order added: host, then token headers, then language. Timeouts are
     * in seconds.
     */
    fun getBaseOkHttpClientBuilder(
        serverURLInterceptor: ServerURLInterceptor,
        headerInterceptor: HeaderInterceptor,
        languageInterceptor: LanguageInterceptor,
        x509TrustManager: X509TrustManager,
        sslSocketFactory: SSLSocketFactory,
        connectionSpecs: List<ConnectionSpec>,
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long
    ): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, x509TrustManager)
            .connectionSpecs(connectionSpecs)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .addInterceptor(serverURLInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(languageInterceptor)

    /**
     * The base builder plus AuthExpiredInterceptor, which reports a 401 to the auth handler.
     */
    fun getOkHttpClientBuilder(
        serverURLInterceptor: ServerURLInterceptor,
        headerInterceptor: HeaderInterceptor,
        languageInterceptor: LanguageInterceptor,
        authExpiredInterceptor: AuthExpiredInterceptor,
        x509TrustManager: X509TrustManager,
        sslSocketFactory: SSLSocketFactory,
        connectionSpecs: List<ConnectionSpec>,
        connectTimeout: Long = DEFAULT_TIMEOUT,
        readTimeout: Long = DEFAULT_TIMEOUT,
        writeTimeout: Long = DEFAULT_TIMEOUT
    ): OkHttpClient.Builder =
        getBaseOkHttpClientBuilder(
            serverURLInterceptor,
            headerInterceptor,
            languageInterceptor,
            x509TrustManager,
            sslSocketFactory,
            connectionSpecs,
            connectTimeout,
            readTimeout,
            writeTimeout
        ).addInterceptor(authExpiredInterceptor)
}
