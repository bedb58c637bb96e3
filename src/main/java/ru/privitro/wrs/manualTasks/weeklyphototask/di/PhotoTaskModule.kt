/*
 * Koin definitions for the weekly photo task feature: a Retrofit API client, one shared
 * repository, use cases rebuilt on every injection, and two view models that take runtime
 * parameters. The repository and the use cases all resolve their dependencies by type through
 * get(). Those lookups succeed only if the modules supplying AppSettings, the interceptors and the
 * SSL objects are loaded alongside photoTaskModules.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.di

import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.create
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.data.network.WeeklyTasksPhotoReportApi
import ru.privitro.wrs.manualTasks.weeklyphototask.data.repository.PhotoTaskRepositoryImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.DeleteAllWeeklyPhotoTaskPhotoUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.DeleteAllWeeklyPhotoTaskPhotoUseCaseImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.DeleteWeeklyTaskPhotoUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.DeleteWeeklyTaskPhotoUseCaseImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetPhotosFromDbByQuestionIdUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetPhotosFromDbByQuestionIdUseCaseImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetPhotosFromDbByTaskIdUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetPhotosFromDbByTaskIdUseCaseImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetWeeklyPhotoTaskAttachCountUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetWeeklyPhotoTaskAttachCountUseCaseImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetWeeklyPhotoTaskDetails
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetWeeklyPhotoTaskDetailsImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.SavePhotoUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.SavePhotoUseCaseImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.SendPhotosToS3UseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.SendPhotosToS3UseCaseImpl
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.viewmodel.PhotoTaskViewModel
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.viewmodel.PhotosViewModel

/**
 * The lambdas given to ServerURLInterceptor and HeaderInterceptor call get<AppSettings>() each
 * time they run, so they read the current server and token values instead of values captured when
 * the client was built.
 */
val photoTasksApiModule = module {
    // Single means one API instance per Koin container. create() infers the interface to build
    // from the type declared on single.
    single<WeeklyTasksPhotoReportApi> {
        // The bare get() calls are matched by position against getOkHttpClientBuilder's
        // parameters, and each one resolves by that parameter's declared type, so reordering them
        // changes which dependency is requested.
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(
                RetrofitCreator.getOkHttpClientBuilder(
                    ServerURLInterceptor { get<AppSettings>().fullyServer },
                    HeaderInterceptor { get<AppSettings>().token },
                    LanguageInterceptor(getAppLanguageUseCase = get()),
                    get(), // authExpiredInterceptor
                    get(), // trustManager
                    get(), // sslSocketFactory
                    get(),
                    connectTimeout = 30,
                    readTimeout = 30,
                    writeTimeout = 30
                ).build()
            )
            .addConverterFactory(
                Json {
                    // Pretty printing only affects the formatting of encoded request bodies.
                    prettyPrint = true
                    // Responses may carry fields that the data classes don't declare; without this
                    // flag, decoding those responses would throw.
                    ignoreUnknownKeys = true
                    // Null properties are left out of encoded JSON, and nullable fields missing
                    // from a response decode as null.
                    explicitNulls = false
                }.asConverterFactory(
                    RetrofitCreator.standardMediaType
                )
            ).build().create()
    }
}

/**
 * CloseTaskUseCaseImpl is built inline for each PhotoTaskViewModel rather than registered here.
 * This is because one of its arguments is the delegate passed in as a runtime parameter.
 */
val photoTaskModule = module {
    // Every use case factory below receives this same repository instance through get().
    single<PhotoTaskRepository> { PhotoTaskRepositoryImpl(get(), get(), get()) }
    factory<SavePhotoUseCase> { SavePhotoUseCaseImpl(get()) }
    factory<DeleteWeeklyTaskPhotoUseCase> { DeleteWeeklyTaskPhotoUseCaseImpl(get()) }
    factory<GetPhotosFromDbByTaskIdUseCase> { GetPhotosFromDbByTaskIdUseCaseImpl(get()) }
    factory<GetPhotosFromDbByQuestionIdUseCase> { GetPhotosFromDbByQuestionIdUseCaseImpl(get()) }
    factory<GetWeeklyPhotoTaskDetails> { GetWeeklyPhotoTaskDetailsImpl(get()) }
    // Only the ContentResolver is taken from the application context, so the use case never holds
    // an Activity. Resolving it requires that Koin was started with an Android context.
    factory<SendPhotosToS3UseCase> {
        SendPhotosToS3UseCaseImpl(
            get(),
            get(),
            get(),
            androidApplication().applicationContext.contentResolver
        )
    }
    // Factory, so each injection gets a new instance around the shared repository.
    factory<GetWeeklyPhotoTaskAttachCountUseCase> {
        GetWeeklyPhotoTaskAttachCountUseCaseImpl(get())
    }
    // Like the other use cases, this one is stateless apart from the repository it wraps.
    factory<DeleteAllWeeklyPhotoTaskPhotoUseCase> {
        DeleteAllWeeklyPhotoTaskPhotoUseCaseImpl(get())
    }
    // Callers must pass parameters in this order: taskId, taskResponseId, then the delegate, which may be
    // null.
    factory { (taskId: Long, taskResponseId: Long, updGeoCoordDelegate: UploadGeoCoordinatesDelegate?) ->
        PhotoTaskViewModel(
            taskId,
            taskResponseId,
            CloseTaskUseCaseImpl(
                get(),
                get(),
                get(),
                updGeoCoordDelegate,
                get(),
                get(),
                get(),
                get()
            ),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Parameters are matched by position: taskResponseId, questionId, isClosed.
    factory { (taskResponseId: Long, questionId: Long, isClosed: Boolean) ->
        PhotosViewModel(
            taskResponseId,
            questionId,
            isClosed,
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * This getter builds a new list on each access, but the list holds the same two module instances
 * every time.
 */
val photoTaskModules get() =
    listOf(
        photoTaskModule,
        photoTasksApiModule,
    )
