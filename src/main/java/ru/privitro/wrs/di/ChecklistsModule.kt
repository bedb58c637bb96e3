/*
 * Wires the checklist feature into Koin. A ChecklistsApi Retrofit service is built the same way as
 * the other API clients, but it falls back to the production server and an empty token when
 * settings hold none, and it uses a timeout of 60. The repository combines that service with
 * settings, the database and the shop-list API. Use cases are singletons over DAOs or factories
 * over the repository, sync helpers are factories that take runtime parameters, and the view model
 * receives a deletion use case.
 */
package ru.privitro.wrs.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.business.sync.SyncInteractor
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.WrsDB
import ru.privitro.wrs.core.data.dao.CategoryDao
import ru.privitro.wrs.core.data.dao.ChecklistsDao
import ru.privitro.wrs.core.data.dao.QuestionDao
import ru.privitro.wrs.core.data.dao.TemplateDao
import ru.privitro.wrs.core.data.model.Server
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.data.api.ChecklistsApi
import ru.privitro.wrs.data.repositories.ChecklistsRepositoryImpl
import ru.privitro.wrs.domain.categories.GetCheckListCategoriesUseCase
import ru.privitro.wrs.domain.categories.GetCheckListCategoriesUseCaseImpl
import ru.privitro.wrs.domain.checklist.repositories.ChecklistsRepository
import ru.privitro.wrs.domain.checklist.usecases.DeleteChecklistUseCase
import ru.privitro.wrs.domain.checklist.usecases.DeleteChecklistUseCaseImpl
import ru.privitro.wrs.domain.checklist.usecases.GetCheckListUseCase
import ru.privitro.wrs.domain.checklist.usecases.GetCheckListUseCaseImpl
import ru.privitro.wrs.domain.question.GetQuestionsUseCase
import ru.privitro.wrs.domain.question.GetQuestionsUseCaseImpl
import ru.privitro.wrs.domain.templates.UpdateTemplatesUseCase
import ru.privitro.wrs.domain.templates.UpdateTemplatesUseCaseImpl
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.sync.SyncDecisionMaker
import ru.privitro.wrs.net.sync.SyncDecisionMakerImpl
import ru.privitro.wrs.net.sync.SyncExecutor
import ru.privitro.wrs.net.sync.SyncExecutorImpl
import ru.privitro.wrs.shoplist.data.api.ShopListApi
import ru.privitro.wrs.ui.list.presentation.viewmodel.ChecklistsViewModel

/**
 * Applied to the connect, read and write timeouts of the ChecklistsApi client, so every call
 * through that service, not only deletion, gets 60 for each timeout.
 */
private const val DELETE_CHECKLIST_NETWORK_TIMEOUT = 60L

val checklistsModule = module {
    single<ChecklistsApi> {
        val gson: Gson = GsonBuilder().setLenient().create()

        val okHttpClientBuilder: OkHttpClient.Builder = RetrofitCreator.getBaseOkHttpClientBuilder(
            serverURLInterceptor = ServerURLInterceptor {
                // With no stored server, the lambda returns Server.PROD.baseUrl, so it never
                // yields null.
                get<AppSettings>().fullyServer ?: Server.PROD.baseUrl
            },
            headerInterceptor = HeaderInterceptor {
                // A missing token becomes an empty string, so this lambda always returns a
                // non-null value.
                get<AppSettings>().token ?: ""
            },
            languageInterceptor = LanguageInterceptor(getAppLanguageUseCase = get<GetAppLanguageUseCase>()),
            x509TrustManager = get<X509TrustManager>(),
            sslSocketFactory = get<SSLSocketFactory>(),
            connectionSpecs = get(),
            connectTimeout = DELETE_CHECKLIST_NETWORK_TIMEOUT,
            readTimeout = DELETE_CHECKLIST_NETWORK_TIMEOUT,
            writeTimeout = DELETE_CHECKLIST_NETWORK_TIMEOUT
        )

        val okHttpClient: OkHttpClient = okHttpClientBuilder.build()
        // The real host is substituted by ServerURLInterceptor
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        retrofit.create(ChecklistsApi::class.java)
    }

    // One shared repository. Resolving it also builds ChecklistsApi and needs ShopListApi, WrsDB
    // and AppSettings definitions loaded, or Koin throws at resolution.
    single<ChecklistsRepository> {
        ChecklistsRepositoryImpl(
            appSettings = get<AppSettings>(),
            wrsDB = get<WrsDB>(),
            shopListApi = get<ShopListApi>(),
            checklistsApi = get<ChecklistsApi>()
        )
    }

    // These use cases read straight from DAOs rather than the repository, and each is created once
    // per Koin application.
    single<GetCheckListUseCase> {
        GetCheckListUseCaseImpl(checkListDao = get<ChecklistsDao>())
    }

    single<GetQuestionsUseCase> {
        GetQuestionsUseCaseImpl(
            questionsDao = get<QuestionDao>()
        )
    }

    single<GetCheckListCategoriesUseCase> {
        GetCheckListCategoriesUseCaseImpl(categoryDao = get<CategoryDao>())
    }

    single<UpdateTemplatesUseCase> {
        UpdateTemplatesUseCaseImpl(templatesDao = get<TemplateDao>())
    }

    // As a factory, this yields a new use case on every get, but each one wraps the same singleton
    // repository.
    factory<DeleteChecklistUseCase> {
        DeleteChecklistUseCaseImpl(checklistsRepository = get<ChecklistsRepository>())
    }

    factory<SyncInteractor> {
        SyncInteractor(appSettings = get<AppSettings>())
    }

    // Callers must supply parametersOf(context, errorHandler) in this order, because the
    // parameters are destructured by position. A new SyncInteractor is resolved for each executor.
    factory<SyncExecutor> { (context: Context, errorHandler: (NetError) -> Unit) ->
        SyncExecutorImpl(context, errorHandler, get<SyncInteractor>())
    }

    // Takes an already built SyncExecutor as its first parameter, so callers resolve the executor
    // first and pass it in. This error handler receives an Int, not a NetError.
    factory<SyncDecisionMaker> { (syncExecutor: SyncExecutor, errorHandler: (Int) -> Unit) ->
        SyncDecisionMakerImpl(
            syncExecutor, errorHandler, get<AppSettings>(), get<CheckNetworkAvailableUseCase>()
        )
    }

    // Each view model gets its own DeleteChecklistUseCase, because that definition is a factory.
    viewModel<ChecklistsViewModel> {
        ChecklistsViewModel(deleteChecklistUseCase = get<DeleteChecklistUseCase>())
    }
}
