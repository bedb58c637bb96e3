/*
 * Koin modules that wire the app's HTTP stack. One OkHttpClient is built from interceptors that
 * read AppSettings and the app language, plus the TLS pieces from provideTrustManager,
 * provideSSLFactory and provideConnectionSpecs. That client is shared by a qualified CoreApi and a
 * plain Retrofit, and both decode JSON with the same Gson. Koin resolves everything lazily by type
 * on first request, so AppSettings and GetAppLanguageUseCase must be declared in a loaded module
 * before the client is first resolved.
 */
package ru.privitro.wrs.core.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.GeneralSecurityException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.Security
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import org.conscrypt.Conscrypt
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.remote.CoreApi
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCaseImpl
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.core.net.autherror.AuthExpiredInterceptor
import ru.privitro.wrs.core.net.autherror.AuthorizationHandler
import ru.privitro.wrs.core.net.autherror.AuthorizationHandlerImpl

/**
 * Date pattern applied in createGson, so it governs every Date field that either Retrofit instance
 * reads or writes.
 */
const val DATE_TIME_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"

private const val CORE_RETROFIT = "CoreRetrofit"
/**
 * Used for all three timeout arguments of the client builder.
 */
private const val NETWORK_TIMEOUT = 30L


val networkUtilModule = module {
    // Passes the application context, so this singleton never holds whatever narrower context Koin
    // was started with.
    single<CheckNetworkAvailableUseCase> { CheckNetworkAvailableUseCaseImpl(androidContext().applicationContext) }
}

val coreNetworkModule = module {

    single<AuthorizationHandler> { AuthorizationHandlerImpl() }
    single {
        AuthExpiredInterceptor(get())
    }

    // Since the qualifier name is private to this file, outside code can reach this CoreApi only
    // through getCoreRetrofit.
    single<CoreApi>(qualifier = named(CORE_RETROFIT)) {
        val gson = get<Gson>()
        val client = get<OkHttpClient>()
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(CoreApi::class.java)
    }

    // This unqualified Retrofit reuses the same OkHttpClient and Gson singletons as the CoreApi
    // above.
    single {
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .build()
    }

    single { createGson() }

    single {
        RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor { getAppSettings().fullyServer },
            HeaderInterceptor { getAppSettings().token },
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get(),
            get(),
            get(),
            NETWORK_TIMEOUT,
            NETWORK_TIMEOUT,
            NETWORK_TIMEOUT
        ).build()
    }

    single { provideTrustManager() }
    single { provideSSLFactory(get()) }
    single { provideConnectionSpecs() }
}

fun Scope.getAppSettings(): AppSettings = get<AppSettings>()

fun provideTrustManager(): X509TrustManager {
    try {
        // Puts Conscrypt first in the provider list so it is preferred, and ignores any failure so
        // the platform providers stay in use.
        Security.insertProviderAt(Conscrypt.newProvider(), 1)
    } catch (_: Throwable) {
    }

    try {
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A null KeyStore makes the factory use the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // The code relies on exactly one X509 trust manager, and anything else fails fast with the
        // whole array in the message.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException(
                "Unexpected default trust managers:" + trustManagers.contentToString()
            )
        }
        return trustManagers[0] as X509TrustManager
    } catch (e: GeneralSecurityException) {
        throw AssertionError()
    }
}

fun provideSSLFactory(x509TrustManager: X509TrustManager): SSLSocketFactory {
    try {
        // Requests a TLS 1.3 context by its Java name; if the platform lacks it, the wrapped
        // exception surfaces when Koin first resolves the SSLSocketFactory.
        val ctx = SSLContext.getInstance(TlsVersion.TLS_1_3.javaName)
        ctx.init(null, arrayOf<TrustManager>(x509TrustManager), SecureRandom())
        return ctx.socketFactory
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    } catch (e: KeyManagementException) {
        throw RuntimeException(e)
    }
}

fun provideConnectionSpecs(): List<ConnectionSpec> {
    // MODERN_TLS limits connections to OkHttp's modern TLS versions and cipher suites, with no
    // cleartext fallback.
    return listOf(ConnectionSpec.MODERN_TLS)
}

private fun createGson(): Gson = GsonBuilder().setDateFormat(DATE_TIME_TZ).create()


/**
 * Returns the CoreApi stored under the private qualifier, not a Retrofit.
 */
fun Scope.getCoreRetrofit() = get<CoreApi>(qualifier = named(CORE_RETROFIT))
