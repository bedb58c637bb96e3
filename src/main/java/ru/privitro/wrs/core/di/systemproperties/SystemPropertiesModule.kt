/*
 * Wires system-property access into Koin: the DAO from WrsDB, a Retrofit SystemPropertiesApi on
 * its own OkHttpClient, and the repository and two use cases layered on them. Unlike the
 * dictionary API, this client is built here with server, header and language interceptors, so the
 * server address and token come from AppSettings rather than from the base URL. All entries are
 * lazy singletons, shared after first use.
 */
package ru.privitro.wrs.core.di.systemproperties

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.WrsDB
import ru.privitro.wrs.core.data.api.SystemPropertiesApi
import ru.privitro.wrs.core.data.dao.SystemPropertyDao
import ru.privitro.wrs.core.data.repository.systemproperties.SystemPropertyRepositoryImpl
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.domain.usecases.systemproperties.GetSystemPropertiesUseCase
import ru.privitro.wrs.core.domain.usecases.systemproperties.GetSystemPropertiesUseCaseImpl
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCase
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCaseImpl
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor

val systemPropertiesModule = module {

    single<SystemPropertyDao> { get<WrsDB>().systemPropertyDao }

    single<SystemPropertiesApi> {
        // Server and token are passed as lambdas, so AppSettings is queried whenever the
        // interceptors call them, not once when this singleton is built; the remaining get()
        // arguments are resolved by parameter type.
        val client: OkHttpClient = RetrofitCreator.getOkHttpClientBuilder(
            ServerURLInterceptor { get<AppSettings>().fullyServer },
            HeaderInterceptor { get<AppSettings>().token },
            LanguageInterceptor(get()),
            get(),
            get(),
            get(),
            get()
        ).build()
        // ignoreUnknownKeys keeps decoding from failing on fields the models do not declare.
        val json = Json { ignoreUnknownKeys = true }
        // The base URL is a placeholder; ServerURLInterceptor supplies the actual server.
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(json.asConverterFactory(RetrofitCreator.standardMediaType))
            .build()
            .create(SystemPropertiesApi::class.java)
    }

    single<SystemPropertyRepository> {
        SystemPropertyRepositoryImpl(get(), get())
    }

    single<GetSystemPropertiesUseCase> {
        GetSystemPropertiesUseCaseImpl(get())
    }

    single<UpdateSystemPropertiesUseCase> {
        UpdateSystemPropertiesUseCaseImpl(get(), get())
    }
}
