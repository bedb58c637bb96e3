/*
 * Builds the support feature's HTTP stack as a Koin module: one shared OkHttpClient singleton, and
 * every Retrofit API and the JiraMediaResolver registered here are built on it. A request passes
 * the client's interceptors in the order they are added in createOkHttpClient, and the response
 * comes back through them in reverse. The header interceptor reads the token from SupportSettings
 * on each call, so token changes apply without rebuilding the client. Other modules reach the
 * named singletons through the Scope and fragment extension helpers rather than through the
 * qualifier strings.
 */
package ru.privitro.wrs.support.di

import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.support.category.data.api.RequestCategoryApi
import ru.privitro.wrs.support.data.IRestApi
import ru.privitro.wrs.support.domain.exception.JiraResponseException
import ru.privitro.wrs.support.portal.data.api.SelectPortalApi
import ru.privitro.wrs.support.ui.photoGallery.PhotoGalleryFragment
import ru.privitro.wrs.support.util.JiraMediaResolver
import java.util.concurrent.TimeUnit

/**
 * Koin qualifiers that let these singletons be looked up separately from other OkHttpClient or
 * IRestApi bindings in the app.
 */
private const val SUPPORT_OKHTTP_CLIENT = "SupportOkHttpClient"
private const val SUPPORT_RETROFIT = "SupportRetrofit"
private const val SUPPORT_JIRA_MEDIA_RESOLVER = "SupportJiraMediaResolver"

/**
 * Seconds, applied separately to connect, write and read, so one slow call can wait up to each
 * limit in turn.
 */
private const val NETWORK_TIMEOUT = 60L
private const val BASE_URL = "http://localhost/"
private const val HEADER_CONTENT_TYPE = "Content-Type"
private const val JIRA_EXPERIMENTAL_API = "X-ExperimentalApi"
private const val VERSION = "X-App-Version"
private const val PLATFORM = "X-Device-Platform"
private const val DEVICE = "X-Device-Model"

private const val PLATFORM_NAME = "android"
private const val HEADER_X_AUTH_TOKEN = "x-auth-token"
private const val HEADER_AUTHORIZATION = "Authorization"

private val networkModule = module {
    single<OkHttpClient>(named(SUPPORT_OKHTTP_CLIENT)) {
        createOkHttpClient(
            createLoggingHttpInterceptor(),
            ServerURLInterceptor(
                serverUrl = { getSupportSettings().hostUrl }
            ),
            LanguageInterceptor(getAppLanguageUseCase = get<GetAppLanguageUseCase>()),
            createHeaderInterceptor(getSupportSettings()),
            createErrorInterceptor()
        )
    }

    // Each createRetrofit call builds its own Retrofit instance, but all of them share the named
    // client and its interceptors.
    single<IRestApi>(named(SUPPORT_RETROFIT)) {
        createRetrofit(createGson(), getOkHttpClient())
    }

    single<JiraMediaResolver>(named(SUPPORT_JIRA_MEDIA_RESOLVER)) {
        JiraMediaResolver(getOkHttpClient(), getSupportSettings(), HEADER_X_AUTH_TOKEN)
    }

    single<SelectPortalApi> {
        createRetrofit(createGson(), getOkHttpClient())
    }

    single<RequestCategoryApi> {
        createRetrofit(createGson(), getOkHttpClient())
    }
}

private fun Scope.getOkHttpClient(): OkHttpClient = get(named(SUPPORT_OKHTTP_CLIENT))

internal fun Scope.getRetrofit(): IRestApi = get(named(SUPPORT_RETROFIT))

internal fun Scope.getJiraMediaResolver(): JiraMediaResolver = get(named(SUPPORT_JIRA_MEDIA_RESOLVER))

/**
 * A fragment is not a Koin Scope, so it resolves the resolver through its own Koin scope instead.
 */
internal fun PhotoGalleryFragment.getJiraMediaResolver(): JiraMediaResolver =
    getKoinScope().get(named(SUPPORT_JIRA_MEDIA_RESOLVER))

fun getNetworkModule(): Module = networkModule

private fun createGson(): Gson {
    return GsonBuilder()
        .setLenient()
        .create()
}

private fun createLoggingHttpInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}

/**
 * The settings object is captured once, but its token getter reads AppSettings on every request.
 */
private fun createHeaderInterceptor(settings: SupportSettings): Interceptor {
    return Interceptor { chain: Interceptor.Chain ->
        val builder: Request.Builder =
            chain.request().newBuilder() //requestBuilder, которая может быть изменена и добавлена к запросу.

        // With an empty token, both auth headers are left off; header() replaces any value of the
        // same name already on the request.
        if (settings.token.isNotEmpty()) {
            builder.header(HEADER_X_AUTH_TOKEN, settings.token)
            builder.header(HEADER_AUTHORIZATION, settings.token)
        }
        builder.header(HEADER_CONTENT_TYPE, "application/json")
        builder.header(PLATFORM, PLATFORM_NAME)
        builder.header(VERSION, "25.11")
        // For example, manufacturer "Google" and model "Pixel 7" give "Google Pixel 7".
        builder.header(DEVICE, "${Build.MANUFACTURER} ${Build.MODEL}")
        builder.header(JIRA_EXPERIMENTAL_API, "opt-in")
        val build: Request = builder.build()
        chain.proceed(build)
    }
}

private fun createErrorInterceptor(): Interceptor {
    return Interceptor { chain: Interceptor.Chain ->
        val baseResponse = chain.proceed(chain.request())
        var exc: JiraResponseException? = null
        // Successful responses pass through untouched.
        if (!baseResponse.isSuccessful) {
            exc = try {
                // peekBody copies the body without consuming it, so the original response stays
                // readable if no exception is built.
                baseResponse.peekBody(Long.MAX_VALUE).string().let {
                    JsonParser
                        .parseString(it)
                        .asJsonObject.get("errorMessage")
                        .asString
                }?.run {
                    JiraResponseException(this)
                }
            } catch (e: Exception) {
                null
            }
        }
        // Either throws the parsed JiraResponseException or hands the response back up the chain.
        exc?.let { throw it } ?: baseResponse
    }
}

/***
 * Создает объект OkHttpClient, который будет использоваться для выполнения сетевых запросов.
 *
 * @param interceptor HttpLoggingInterceptor, который не добавляется к клиенту.
 * @param interceptorUrl ServerURLInterceptor, который will be used to intercept requests and responses.
 * @param interceptorLanguage LanguageInterceptor, который will be used to intercept requests and responses.
 * @param interceptorHeader Interceptor, который will be used to intercept requests and responses.
 * @param interceptorError Interceptor, который преобразует ошибочные ответы в JiraResponseException.
 *
 * @return OkHttpClient
 */
private fun createOkHttpClient(
    interceptor: HttpLoggingInterceptor,
    interceptorUrl: ServerURLInterceptor,
    interceptorLanguage: LanguageInterceptor,
    interceptorHeader: Interceptor,
    interceptorError: Interceptor
): OkHttpClient {
    return OkHttpClient.Builder()
        .apply {
            connectTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
            // On the way out the error interceptor runs after the URL, header and language
            // interceptors have rewritten the request, and it sees the response only after
            // ReAuthInterceptor has returned it.
            addInterceptor(interceptorUrl)
            addInterceptor(interceptorHeader)
            addInterceptor(interceptorLanguage)
            addInterceptor(interceptorError)
            addInterceptor(ReAuthInterceptor())
        }
        .build()
}

/***
 * Функция для создания Retrofit клиента для обращения к серверу API.
 *
 * @param gson Объект Gson, используемый для сериализации и десериализации данных.
 * @param client OkHttpClient, используемый для выполнения запросов к серверу.
 * @return Реализация API типа T
 */
private inline fun <reified T> createRetrofit(gson: Gson, client: OkHttpClient): T {
    // The base URL only satisfies Retrofit's requirement for one; the real host comes from the
    // serverUrl lambda given to ServerURLInterceptor.
    return Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build().create(T::class.java)
}
