/*
 * Registers the manual-tasks dependencies with Koin: a Retrofit client for ManualTasksApi, the
 * task repository, the task use cases and the screen view models. Each get() is resolved by its
 * constructor parameter type when an instance is first requested, not when the module loads. So
 * declaration order inside the block does not matter, but every resolved type must be registered
 * in some loaded module. Definitions declared with single are created once and shared, while those
 * declared with factory produce a fresh instance on every injection. Three view models take
 * runtime arguments through Koin parameters, and ExecutorTaskViewModel assembles its own closing
 * use cases around the caller's delegate.
 */
package ru.privitro.wrs.manualTasks.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.core.net.autherror.AuthExpiredInterceptor
import ru.privitro.wrs.core.util.SerializableAsNullConverter
import ru.privitro.wrs.data.remote.MetersDataApi
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetResponseIdByTaskIdUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetResponseIdByTaskIdUseCaseImpl
import ru.privitro.wrs.manualTasks.data.ManualTaskFilterRepositoryImpl
import ru.privitro.wrs.manualTasks.data.api.ManualTasksApi
import ru.privitro.wrs.manualTasks.data.repository.ManualTasksRepositoryImpl
import ru.privitro.wrs.manualTasks.domain.ManualTaskFilterRepository
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.manualTasks.domain.usecases.AddChildTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.AddChildTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.AddStartStatusToQueueUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.AddStartStatusToQueueUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.AddStopStatusToQueueUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.AddStopStatusToQueueUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.CheckRecountTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CheckRecountTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.CloseFormTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseFormTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.CloseManualTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseManualTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.CloseRecountTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseRecountTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskOfflineUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskOfflineUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.ClosingTaskValidationUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.ClosingTaskValidationUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.CreateFilterSortImpl
import ru.privitro.wrs.manualTasks.domain.usecases.CreateFilterSortUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.DeleteChildTaskPhotoImpl
import ru.privitro.wrs.manualTasks.domain.usecases.DeleteChildTaskPhotoUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.ExportChildTasksToExcelImpl
import ru.privitro.wrs.manualTasks.domain.usecases.ExportChildTasksToExcelUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetAllTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetAllTasksUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetChildTaskAttachmentsImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetChildTaskAttachmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetExecutableTasksImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetExecutableTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksFilterRolesUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksFilterRolesUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksFilterStatusesUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksFilterStatusesUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetResponseTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetResponseTasksUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskAttachmentsImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskAttachmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskChildrenSyncImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskChildrenSyncUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskExecutorsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskExecutorsUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskUpdateInfoUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskUpdateInfoUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GoodsTaskImpl
import ru.privitro.wrs.manualTasks.domain.usecases.GoodsTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.MetersSaveImpl
import ru.privitro.wrs.manualTasks.domain.usecases.MetersSaveUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.ReturnExecutableTaskImpl
import ru.privitro.wrs.manualTasks.domain.usecases.ReturnExecutableTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.SaveEquipmentsImpl
import ru.privitro.wrs.manualTasks.domain.usecases.SaveEquipmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.SaveManualTaskStatusAndRoleUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.SaveManualTaskStatusAndRoleUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.SaveUnsoldGoodsImpl
import ru.privitro.wrs.manualTasks.domain.usecases.SaveUnsoldGoodsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.StartTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.StartTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.UpdateConflictingTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.UpdateConflictingTaskUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.UploadCoordinatesAndCloseUseCaseImpl
import ru.privitro.wrs.manualTasks.domain.usecases.sync.OldManualTaskSyncUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.sync.OldManualTaskSyncUseCaseImpl
import ru.privitro.wrs.manualTasks.tasks.AllExecutorTasksViewModel
import ru.privitro.wrs.manualTasks.tasks.AllTasksViewModel
import ru.privitro.wrs.manualTasks.tasks.ExecutorTaskViewModel
import ru.privitro.wrs.manualTasks.tasks.ManualTaskViewModel
import ru.privitro.wrs.manualTasks.tasks.ManualTasksViewModel
import ru.privitro.wrs.manualTasks.tasks.paging.TasksListsViewModel
import ru.privitro.wrs.tasks.TaskDb

/**
 * module { } only collects definitions; nothing inside runs until the module is loaded into a
 * started Koin container and a type is requested from it.
 */
val manualTasksModule: Module = module {
    // Built once per container. The block runs inside RetrofitCreator.run, so
    // getOkHttpClientBuilder and standardMediaType are members of RetrofitCreator reached through
    // that receiver.
    single<ManualTasksApi> {
        RetrofitCreator.run {
            // Both lambdas call get<AppSettings>() each time the interceptor invokes them, not
            // once here. A server address or token stored after this singleton exists is therefore
            // still read from the current settings.
            val serverURLInterceptor = ServerURLInterceptor { get<AppSettings>().fullyServer }
            val headerInterceptor = HeaderInterceptor { get<AppSettings>().token }
            // The LanguageInterceptor argument is resolved by its constructor type.
            val internacionalisationInterceptor = LanguageInterceptor(get())
            // The three interceptors are passed in this order, followed by AuthExpiredInterceptor
            // and three more Koin-resolved values; the argument positions must match the parameter
            // list of getOkHttpClientBuilder.
            val okBuilder = getOkHttpClientBuilder(
                serverURLInterceptor,
                headerInterceptor,
                internacionalisationInterceptor,
                get<AuthExpiredInterceptor>(),
                get(),
                get(),
                get(),
                 30,
                30,
                30
            )
            // ignoreUnknownKeys lets responses carry fields the API models lack without throwing.
            // With explicitNulls off, null properties are left out of request bodies and absent
            // nullable fields decode as null. prettyPrint only affects the formatting of encoded
            // bodies.
            val json = Json {
                prettyPrint = true
                ignoreUnknownKeys = true
                explicitNulls = false
            }
            // Retrofit rejects a base URL that does not end in a slash, so the trailing slash must
            // stay; the client carries the interceptors built above.
            val retrofit = Retrofit.Builder()
                .baseUrl("https://localhost/")
                .client(okBuilder.build())
                .addConverterFactory(json.asConverterFactory(standardMediaType))
                .build()
            // Retrofit builds the interface implementation from its annotations; this is the only
            // ManualTasksApi instance handed out by this module.
            retrofit.create(ManualTasksApi::class.java)
        }
    }
    // The database is taken from TaskDb.getInstance() directly rather than from Koin, while the
    // other two arguments are resolved by type.
    single<ManualTasksRepository> {
        ManualTasksRepositoryImpl(get(), get(), TaskDb.getInstance()
        )
    }
    single<OldManualTaskSyncUseCase> {
        OldManualTaskSyncUseCaseImpl(get()
        )
    }
    // With factory, every injection of these use cases creates a new implementation object, so no
    // state they hold is shared between injection sites.
    factory<GetTaskUpdateInfoUseCase> {
        GetTaskUpdateInfoUseCaseImpl(get()
        )
    }
    factory<AddStartStatusToQueueUseCase> {
        AddStartStatusToQueueUseCaseImpl(get()
        )
    }
    factory<UpdateConflictingTaskUseCase> {
        UpdateConflictingTaskUseCaseImpl(get()
        )
    }
    factory<StartTaskUseCase> {
        StartTaskUseCaseImpl(get(), get(), get(), get(), get())
    }
    factory<ClosingTaskValidationUseCase> {
        ClosingTaskValidationUseCaseImpl(get()
        )
    }
    factory<CheckRecountTaskUseCase> {
        CheckRecountTaskUseCaseImpl(get()
        )
    }
    // This shared definition resolves all four arguments from Koin; ExecutorTaskViewModel builds
    // its own instance instead, with one argument replaced.
    factory<CloseRecountTaskUseCase> {
        CloseRecountTaskUseCaseImpl(get(), get(), get(), get())
    }
    factory<CloseFormTaskUseCase> {
        CloseFormTaskUseCaseImpl(get(), get(), get(), get(), get())
    }
    factory<CloseManualTaskUseCase> {
        CloseManualTaskUseCaseImpl(get(), get(), get(), get(), get(), get())
    }
    factory<CloseTaskOfflineUseCase> {
        CloseTaskOfflineUseCaseImpl(get(), get())
    }
    factory<AddStopStatusToQueueUseCase> {
        AddStopStatusToQueueUseCaseImpl(get())
    }
    factory<AddChildTaskUseCase> {
        AddChildTaskUseCaseImpl(get(), get())
    }
    // Kept as a singleton, so any state it holds is shared by every consumer in the container.
    single<ManualTaskFilterRepository> { ManualTaskFilterRepositoryImpl(get()) }
    single<SaveManualTaskStatusAndRoleUseCase> { SaveManualTaskStatusAndRoleUseCaseImpl(get()) }
    single<GetManualTasksFilterStatusesUseCase> { GetManualTasksFilterStatusesUseCaseImpl(get()) }
    single<GetManualTasksFilterRolesUseCase> {
        GetManualTasksFilterRolesUseCaseImpl(
            get()
        )
    }
    // These implementations take no constructor arguments, so each singleton is created without
    // resolving other definitions.
    single<GetResponseTasksUseCase> { GetResponseTasksUseCaseImpl() }
    single<GetAllTasksUseCase> { GetAllTasksUseCaseImpl(get()) }
    single<GetTaskExecutorsUseCase> { GetTaskExecutorsUseCaseImpl() }
    single<GetManualTasksUseCase> { GetManualTasksUseCaseImpl() }
    single<ExportChildTasksToExcelUseCase> { ExportChildTasksToExcelImpl() }
    single<GetChildTaskAttachmentsUseCase> { GetChildTaskAttachmentsImpl(get()) }
    single<GetTaskAttachmentsUseCase> { GetTaskAttachmentsImpl(get()) }
    single<GoodsTaskUseCase> { GoodsTaskImpl(get()) }
    single<GetTaskChildrenSyncUseCase> { GetTaskChildrenSyncImpl() }
    single<DeleteChildTaskPhotoUseCase> { DeleteChildTaskPhotoImpl() }
    // Unlike the other definitions, the first argument is a MetersDataApi looked up by qualifier
    // through getRetrofit rather than by type alone.
    single<MetersSaveUseCase> {
        MetersSaveImpl(this.getRetrofit(), get())
    }

    single<SaveUnsoldGoodsUseCase> { SaveUnsoldGoodsImpl(get()) }
    single<SaveEquipmentsUseCase> { SaveEquipmentsImpl(get()) }
    single<ReturnExecutableTaskUseCase> { ReturnExecutableTaskImpl() }
    single<GetExecutableTasksUseCase> { GetExecutableTasksImpl() }
    single<CreateFilterSortUseCase> { CreateFilterSortImpl(get()) }
    single<GetResponseIdByTaskIdUseCase> { GetResponseIdByTaskIdUseCaseImpl() }
    // Constructed through Koin's view model support, so the instance is kept in its owner's
    // ViewModelStore and survives configuration changes.
    viewModel {
        ManualTasksViewModel(
            get(),
            get(),
            get()
        )
    }
    // The caller must pass a Long through parametersOf; it is destructured as taskId and placed
    // third in the constructor. androidApplication() requires androidContext to have been supplied
    // when Koin was started.
    viewModel<AllTasksViewModel> { (taskId: Long) ->
        AllTasksViewModel(
            androidApplication(),
            get(),
            taskId,
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel { AllExecutorTasksViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TasksListsViewModel() }
    // Parameters are destructured by position, so callers must pass taskId, parentTaskId, the
    // delegate and the network check in exactly this order and with these types. A mismatch fails
    // when the view model is requested.
    viewModel<ExecutorTaskViewModel> { (taskId: Long, parentTaskId: Long, delegate: UploadGeoCoordinatesDelegate, checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase) ->
        // Closing use cases are built here so they share the geo delegate passed to the view model
        val uploadCoordinatesAndCloseUseCase = UploadCoordinatesAndCloseUseCaseImpl(
            get(),
            get(),
            delegate,
            get()
        )
        // The same delegate given to the view model is passed as the fourth argument.
        val closeTaskUseCase = CloseTaskUseCaseImpl(get(), get(), get(), delegate, get(), get(), get(), get())
        // closeTaskUseCase must be created first because it is passed here in place of a
        // Koin-resolved argument. As a result, the recount closing path and the view model use one
        // CloseTaskUseCaseImpl instance.
        val closeRecountTaskUseCase = CloseRecountTaskUseCaseImpl(get(), get(), closeTaskUseCase, get())
        // The three locally built use cases are passed directly, while the remaining arguments are
        // resolved by type; the argument order must match the view model constructor.
        ExecutorTaskViewModel(
            taskId,
            parentTaskId,
            get(),
            delegate,
            checkNetworkAvailableUseCase,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            closeRecountTaskUseCase,
            get(),
            closeTaskUseCase,
            uploadCoordinatesAndCloseUseCase,
        )
    }
    // Like AllTasksViewModel, it takes one Long parameter, placed here first, ahead of the
    // Application.
    viewModel<ManualTaskViewModel> { (taskId: Long) ->
        ManualTaskViewModel(
            taskId,
            androidApplication(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
private val gson: Gson = GsonBuilder()
    .registerTypeAdapterFactory(SerializableAsNullConverter())
    .setLenient()
    .create()

/**
 * The qualifier string must equal the name the MetersDataApi definition was registered with;
 * otherwise Koin throws a no-definition error when MetersSaveUseCase is first created.
 */
private fun Scope.getRetrofit() = this.get<MetersDataApi>(named("MetersDataRetrofit"))
