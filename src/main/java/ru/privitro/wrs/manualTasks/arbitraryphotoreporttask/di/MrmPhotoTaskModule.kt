/*
 * Wires the arbitrary photo report feature into Koin: one module builds the Retrofit API, and the
 * other builds the repository, the use cases and the screen's view model on top of it. The API and
 * the repository are singletons, so every use case and view model shares one HTTP client and one
 * repository instance. Use cases are factories and get a new instance on each injection. Types not
 * defined here, such as AppSettings, MrmPhotoDao and the interceptors, are resolved from the Koin
 * graph when a definition is first created, so both modules must be loaded together with the
 * modules that provide them.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.di

import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.MrmPhotoDao
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.core.net.autherror.AuthExpiredInterceptor
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.network.ArbitraryPhotoReportApi
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.repository.MrmPhotoTaskRepositoryImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.repository.MrmPhotoTaskRepository
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.DeleteMrmPhotoUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.DeleteMrmPhotoUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.DeleteMrmPhotosByTaskIdUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.DeleteMrmPhotosByTaskIdUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotoAttachCountUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotoAttachCountUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotosFromDbUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotosFromDbUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotosFromServerUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotosFromServerUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetResponseIdByTaskIdUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.MarkMrmPhotoTaskFinishedOfflineUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.MarkMrmPhotoTaskFinishedOfflineUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SaveMrmPhotoCommentUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SaveMrmPhotoCommentUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SaveMrmPhotoUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SaveMrmPhotoUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SendMrmPhotosUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SendMrmPhotosUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SetAttachmentsCountUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SetAttachmentsCountUseCaseImpl
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.viewmodel.MrmPhotoTaskViewModel
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.manualTasks.domain.usecases.AddStopStatusToQueueUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseFormTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseManualTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskOfflineUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskUpdateInfoUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.repository.PhotoTaskRepository
import ru.privitro.wrs.tasks.TaskDb
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Defines only the network client for the photo report API.
 */
val arbitraryPhotoReportApiModule = module {
    // Declared as single, so the OkHttp client and Retrofit instance are built once, on first
    // injection, and reused afterwards.
    single<ArbitraryPhotoReportApi> {
        // The server URL and token are passed as lambdas, so get<AppSettings>() is evaluated each
        // time an interceptor invokes them rather than captured once here. The untyped get() is
        // resolved by the parameter type of getOkHttpClientBuilder. The three 30s are passed
        // through unchanged.
        RetrofitCreator.getOkHttpClientBuilder(
            ServerURLInterceptor { get<AppSettings>().fullyServer },
            HeaderInterceptor { get<AppSettings>().token },
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get<AuthExpiredInterceptor>(),
            get<X509TrustManager>(),
            get<SSLSocketFactory>(),
            get(),
            30, 30, 30
        ).build().let {
            // Uses the shared media type from RetrofitCreator so this converter matches the
            // content type of the other clients built with it.
            val contentType = RetrofitCreator.standardMediaType
            // ignoreUnknownKeys lets responses carry fields that the API models do not declare
            // without failing decoding. explicitNulls = false leaves null properties out when
            // encoding and treats absent fields as null for nullable properties when decoding.
            Retrofit.Builder().baseUrl("https://localhost/").client(it).addConverterFactory(
                Json { prettyPrint = true; ignoreUnknownKeys = true; explicitNulls = false }.asConverterFactory(contentType)
            ).build().create(ArbitraryPhotoReportApi::class.java)
        }
    }
}

/**
 * Needs ArbitraryPhotoReportApi from arbitraryPhotoReportApiModule, so the two modules are only
 * usable together.
 */
val photoTaskModule = module {
    single<MrmPhotoTaskRepository> {
        // TaskDb is taken from its own getInstance() rather than from Koin, so this singleton
        // always holds whatever instance that accessor returns the first time the repository is
        // created.
        MrmPhotoTaskRepositoryImpl(
            get<MrmPhotoDao>(),
            get<ArbitraryPhotoReportApi>(),
            TaskDb.getInstance(),
            get<AppSettings>()
        )
    }
    // Each use case below is a thin factory over the shared MrmPhotoTaskRepository, so creating
    // many of them is cheap and they all see the same repository state.
    factory<SaveMrmPhotoUseCase> { SaveMrmPhotoUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    factory<DeleteMrmPhotoUseCase> { DeleteMrmPhotoUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    factory<GetMrmPhotosFromDbUseCase> { GetMrmPhotosFromDbUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    factory<SaveMrmPhotoCommentUseCase> { SaveMrmPhotoCommentUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    factory<DeleteMrmPhotosByTaskIdUseCase> { DeleteMrmPhotosByTaskIdUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    factory<GetMrmPhotoAttachCountUseCase> { GetMrmPhotoAttachCountUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    factory<GetMrmPhotosFromServerUseCase> { GetMrmPhotosFromServerUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    factory<MarkMrmPhotoTaskFinishedOfflineUseCase> { MarkMrmPhotoTaskFinishedOfflineUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    factory<SetAttachmentsCountUseCase> { SetAttachmentsCountUseCaseImpl(get<MrmPhotoTaskRepository>()) }
    // Takes the ContentResolver from the application context rather than an activity context, so
    // the use case does not hold on to a screen.
    factory<SendMrmPhotosUseCase> {
        SendMrmPhotosUseCaseImpl(
            get<MrmPhotoTaskRepository>(),
            get<PhotoTaskRepository>(),
            get<AppSettings>(),
            androidApplication().applicationContext.contentResolver
        )
    }
    // This is a parameterised factory. Callers must supply the UploadGeoCoordinatesDelegate with
    // parametersOf, or resolution fails, because the delegate is not a Koin definition here.
    factory<CloseTaskUseCase> { (stopStatusCoroutineDelegate: UploadGeoCoordinatesDelegate) ->
        CloseTaskUseCaseImpl(
            get<ManualTasksRepository>(),
            get<GetTaskUpdateInfoUseCase>(),
            get<ShopRepo>(),
            stopStatusCoroutineDelegate,
            get<AddStopStatusToQueueUseCase>(),
            get<CloseFormTaskUseCase>(),
            get<CloseManualTaskUseCase>(),
            get<CheckNetworkAvailableUseCase>()
        )
    }
    // Koin destructures these parameters by position. The caller's parametersOf must pass
    // responseId, taskResultId, canMakePhotos, formTask and the delegate in exactly this order,
    // with the Longs as Long values. For example, parametersOf(5L, 9L, true, false, delegate)
    // yields responseId 5 and taskResultId 9. The close-task use case is constructed inline with
    // the same dependencies as the CloseTaskUseCase factory, so a change to one must be mirrored
    // in the other.
    viewModel<MrmPhotoTaskViewModel> { (responseId: Long, taskResultId: Long, canMakePhotos: Boolean, formTask: Boolean,manualTasksStopStatusDelegate: UploadGeoCoordinatesDelegate) ->
        MrmPhotoTaskViewModel(
            responseId,
            taskResultId,
            canMakePhotos,
            formTask,
            get<GetMrmPhotosFromDbUseCase>(),
            get<GetMrmPhotosFromServerUseCase>(),
            get<SaveMrmPhotoUseCase>(),
            get<DeleteMrmPhotoUseCase>(),
            get<SaveMrmPhotoCommentUseCase>(),
            get<SendMrmPhotosUseCase>(),
            CloseTaskUseCaseImpl(
                get<ManualTasksRepository>(),
                get<GetTaskUpdateInfoUseCase>(),
                get<ShopRepo>(),
                manualTasksStopStatusDelegate,
                get<AddStopStatusToQueueUseCase>(),
                get<CloseFormTaskUseCase>(),
                get<CloseManualTaskUseCase>(),
                get<CheckNetworkAvailableUseCase>()
            ),
            get<CloseTaskOfflineUseCase>(),
            get<DeleteMrmPhotosByTaskIdUseCase>(),
            get<MarkMrmPhotoTaskFinishedOfflineUseCase>(),
            get<CheckNetworkAvailableUseCase>(),
            get<GetResponseIdByTaskIdUseCase>(),
            get<SetAttachmentsCountUseCase>()
        )
    }
}

/**
 * The getter builds a new list on each access, but the elements are the same two module objects.
 * It is meant to be loaded as a pair.
 */
val mrmPhotoTaskModules get() = listOf(arbitraryPhotoReportApiModule, photoTaskModule)
