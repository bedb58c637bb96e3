/*
 * Declares a Koin module that wires app settings, the task database, repositories, use cases, view
 * models and a Retrofit task API. Entries declared with single are built once, on first request,
 * and then shared. Factory entries build a new object on every injection. Factories with a
 * destructured lambda parameter need the caller to pass those values through parametersOf in the
 * same order. Several dependencies, such as DAOs, use cases, the trust manager, the socket factory
 * and the connection specs, are fetched with get from definitions not declared here. Resolving
 * them needs those definitions to be loaded too.
 */
package ru.privitro.wrs.di

import com.google.gson.GsonBuilder

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.privitro.wrs.acceptancegoods.data.repository.OrdersRepository
import ru.privitro.wrs.auth.AuthorizationViewModel
import ru.privitro.wrs.auth.domain.usecase.GetAccountUseCase
import ru.privitro.wrs.auth.frameworks.AuthUrlProvider
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.CoreTaskDB
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.data.dao.MrmPhotoDao
import ru.privitro.wrs.core.data.dao.ShopDao
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao
import ru.privitro.wrs.core.data.repository.ApproveDirRepository
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.di.getAppSettings
import ru.privitro.wrs.core.di.getCoreRetrofit
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.domain.authorize.AuthorizeUserUseCase
import ru.privitro.wrs.domain.authorize.AuthorizeUserUseCaseImpl
import ru.privitro.wrs.domain.files.AndroidFileSystem
import ru.privitro.wrs.domain.files.FileSystem
import ru.privitro.wrs.manualTasks.ManualTaskViewModel
import ru.privitro.wrs.manualTasks.SelectResponsibleViewModel
import ru.privitro.wrs.manualTasks.data.api.TaskApi
import ru.privitro.wrs.manualTasks.domain.usecases.CreateFilterSortUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetBannerAttachmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetHierarchyDivisionsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetHierarchyDivisionsUseCaseImpl
import ru.privitro.wrs.manualTasks.tasks.SelectVideoMonitoringAnswerViewModel
import ru.privitro.wrs.manualTasks.tasks.SelectedSortViewModel
import ru.privitro.wrs.manualTasks.tasks.ViewModelFilterOnline
import ru.privitro.wrs.ui.checklist.approveDir.ApproveDirViewModel
import ru.privitro.wrs.ui.list.BannerDetailsViewModel

val mainAppModule = module {

    // Only the application context is kept, so this long-lived singleton does not hold on to a
    // shorter-lived Activity context.
    single { AppSettings(androidApplication().applicationContext) }

    single { CoreTaskDB.getInstance(androidApplication()) }

    single<FileSystem> { AndroidFileSystem(androidApplication().applicationContext) }

    // ShopDao is not declared in this module, so it has to come from another loaded definition.
    single { ShopRepo(get<ShopDao>()) }

    single { ApproveDirRepository(getCoreRetrofit()) }

    // Binding to the interface type lets get<AuthorizeUserUseCase>() resolve to this
    // implementation, as the authorization view model does.
    single<AuthorizeUserUseCase> { AuthorizeUserUseCaseImpl() }

    // A factory builds a new view model on every injection; the caller must supply shopId
    // through parametersOf.
    factory { (shopId: Long) ->
        ApproveDirViewModel(
            shopId = shopId,
            repo = get<ApproveDirRepository>()
        )
    }

    // Takes no parameters; every argument is resolved from the container and passed positionally,
    // so the order must match the constructor's parameter order.
    factory {
        AuthorizationViewModel(
            get<AppSettings>(),
            get<AuthorizeUserUseCase>(),
            get<GetAppLanguageUseCase>(),
            get<GetAccountUseCase>(),
            get<OrdersRepository>(),
            get<AuthUrlProvider>(),
            get<UpdateSystemPropertiesUseCase>(),
            get<AuthorizeUserUseCase>(),
            get<WeeklyPhotoDao>(),
            get<MrmPhotoDao>(),
        )
    }

    single { ManualTaskViewModel() }

    single { ManualTaskViewModel() }

    // The caller supplies eventId through parametersOf; the DAO and the AppSettings singleton come
    // from the container.
    factory { (eventId: Long) -> ViewModelFilterOnline(eventId, get<FilterTaskDao>(), get<AppSettings>()) }

    // The caller supplies only filterId; the sort use case and the DAO are resolved here.
    factory { (filterId: Long) ->
        SelectedSortViewModel(
            filterId,
            get<CreateFilterSortUseCase>(),
            get<FilterTaskDao>()
        )
    }

    // The three Long values are matched by position, so parametersOf(a, b, c) gives first = a,
    // second = b, third = c.
    factory { (first: Long, second: Long, third: Long) ->
        SelectVideoMonitoringAnswerViewModel(
            first,
            second,
            third
        )
    }

    // The parameter is an Int, unlike the Long ids of the other factories, so the caller must pass
    // an Int value.
    factory { (bannerId: Int) ->
        BannerDetailsViewModel(
            bannerId,
            get<GetBannerAttachmentsUseCase>()
        )
    }

    factory { SelectResponsibleViewModel() }

    // Builds the TaskApi client once. The interceptor lambdas call getAppSettings() on each
    // request, so a changed server address or token is picked up without rebuilding. Lenient Gson
    // also accepts JSON that strict parsing would reject.
    single {
        val gson = GsonBuilder().setLenient().create()
        val client = RetrofitCreator.getBaseOkHttpClientBuilder(
            serverURLInterceptor = ServerURLInterceptor { getAppSettings().getFullyServer() },
            headerInterceptor = HeaderInterceptor { getAppSettings().getToken() },
            languageInterceptor = LanguageInterceptor(get<GetAppLanguageUseCase>()),
            x509TrustManager = get<X509TrustManager>(),
            sslSocketFactory = get<SSLSocketFactory>(),
            connectionSpecs = get(),
            connectTimeout = 30,
            writeTimeout = 30,
            readTimeout = 30,
        ).build()
        // Real host is substituted per request by ServerURLInterceptor
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(TaskApi::class.java)
    }

    // Gets the single TaskApi instance built above, so both share one HTTP client.
    single<GetHierarchyDivisionsUseCase> { GetHierarchyDivisionsUseCaseImpl(get<TaskApi>()) }
}
