/*
 * Registers the scheduler feature's dependencies with Koin. A single shared Retrofit API is built
 * on an OkHttp client with interceptors for server address, token, language and expired
 * authentication. A repository combines that API with two local data sources. Three use cases are
 * built over the repository, and the view model consumes them. Only the API is a singleton;
 * everything downstream is a factory, so each resolution builds fresh objects that share one HTTP
 * client.
 */
package ru.privitro.wrs.scheduler.di

import kotlinx.serialization.json.Json
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.ChecklistsDao
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.core.net.autherror.AuthExpiredInterceptor
import ru.privitro.wrs.scheduler.data.api.SchedulerApi
import ru.privitro.wrs.scheduler.data.repository.SchedulerRepositoryImpl
import ru.privitro.wrs.scheduler.domain.repository.SchedulerRepository
import ru.privitro.wrs.scheduler.domain.usecases.GetChecklistDayEventsUseCase
import ru.privitro.wrs.scheduler.domain.usecases.GetChecklistDayEventsUseCaseImpl
import ru.privitro.wrs.scheduler.domain.usecases.GetTaskDayEventsUseCase
import ru.privitro.wrs.scheduler.domain.usecases.GetTaskDayEventsUseCaseImpl
import ru.privitro.wrs.scheduler.domain.usecases.UpdateTaskTemplatesUseCase
import ru.privitro.wrs.scheduler.domain.usecases.UpdateTaskTemplatesUseCaseImpl
import ru.privitro.wrs.scheduler.presentation.viewmodel.SchedulerViewModel
import ru.privitro.wrs.tasks.TaskDb

val schedulerModule = module {

    single<SchedulerApi> {
        // The server and token lambdas call get<AppSettings>() each time they run, not once when
        // the client is built; the three untyped get() calls are resolved by the builder's
        // parameter types.
        RetrofitCreator.getOkHttpClientBuilder(
            ServerURLInterceptor { get<AppSettings>().fullyServer },
            HeaderInterceptor { get<AppSettings>().token },
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get<AuthExpiredInterceptor>(),
            get(),
            get(),
            get()
        )
            .build().let { okHttpClient ->
                val contentType = RetrofitCreator.standardMediaType

                // ignoreUnknownKeys lets responses carry fields the models lack without failing;
                // explicitNulls = false omits null properties when encoding and decodes absent
                // nullable fields as null.
                val json = Json {
                    prettyPrint = true
                    ignoreUnknownKeys = true
                    explicitNulls = false
                }
                // Retrofit rejects a base URL that is not absolute or lacks a trailing slash, so
                // this value must keep that form.
                Retrofit.Builder()
                    .baseUrl("https://localhost/")
                    .client(okHttpClient)
                    .addConverterFactory(json.asConverterFactory(contentType))
                    .build()
                    .create(SchedulerApi::class.java)
            }
    }
    // Each request for the repository creates a new instance, but the SchedulerApi it receives is
    // the one singleton.
    factory<SchedulerRepository> {
        SchedulerRepositoryImpl(
            get<SchedulerApi>(),
            TaskDb.getInstance(),
            get<ChecklistsDao>()
        )
    }
    factory<UpdateTaskTemplatesUseCase> {
        UpdateTaskTemplatesUseCaseImpl(get())
    }
    factory<GetChecklistDayEventsUseCase> {
        GetChecklistDayEventsUseCaseImpl(get())
    }
    factory<GetTaskDayEventsUseCase> {
        GetTaskDayEventsUseCaseImpl(
            get()
        )
    }
    // A factory, so every injection site receives its own view model along with a freshly built
    // chain of use cases and repository.
    factory {
        SchedulerViewModel(
            get<AppSettings>(),
            get<SystemPropertyRepository>(),
            get<UpdateTaskTemplatesUseCase>(),
            get<GetChecklistDayEventsUseCase>(),
            get<GetTaskDayEventsUseCase>(),
            get<CheckNetworkAvailableUseCase>()
        )
    }

}
