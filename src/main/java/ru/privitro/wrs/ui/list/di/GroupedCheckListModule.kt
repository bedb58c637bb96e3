/*
 * Koin module that wires the grouped checklist screen's banner feature. It builds a Retrofit
 * BannersApi on an OkHttp client and a repository that combines that API with the local
 * BannersDao. Two use cases sit on top of the repository, and the screen's view model sits on top
 * of those. Each binding declared with single is built on first request and then shared. The view
 * model is a factory, so every request creates a new one.
 */
package ru.privitro.wrs.ui.list.di

import android.app.Activity
import com.google.gson.GsonBuilder
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.BannersDao
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.manualTasks.domain.usecases.GetBannerAttachmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetBannerAttachmentsUseCaseImpl
import ru.privitro.wrs.ui.list.data.BannersRepositoryImpl
import ru.privitro.wrs.ui.list.data.network.BannersApi
import ru.privitro.wrs.ui.list.domain.BannersRepository
import ru.privitro.wrs.ui.list.domain.GetBannersContentUseCase
import ru.privitro.wrs.ui.list.domain.GetBannersContentUseCaseImpl
import ru.privitro.wrs.ui.list.presentation.viewmodel.GroupedCheckListViewModel

val groupedChecklistModule = module {

    // The client gets three interceptors, fed by the server address, the auth token and the app
    // language. It reuses the TLS trust manager, socket factory and connection specs that are
    // bound elsewhere in the graph.
    single<BannersApi> {
        RetrofitCreator
            .getBaseOkHttpClientBuilder(
                serverURLInterceptor = ServerURLInterceptor {
                    // Reading the setting inside the lambda means each call gets the current
                    // value, not one captured when this single was built.
                    get<AppSettings>().fullyServer
                },
                headerInterceptor = HeaderInterceptor {
                    // Same pattern as the server lambda: the token is looked up in AppSettings
                    // each time the interceptor invokes the lambda.
                    get<AppSettings>().token
                },
                languageInterceptor = LanguageInterceptor(
                    getAppLanguageUseCase = get<GetAppLanguageUseCase>()
                ),
                x509TrustManager = get<X509TrustManager>(),
                sslSocketFactory = get<SSLSocketFactory>(),
                connectionSpecs = get<List<ConnectionSpec>>(),
                connectTimeout = 30L,
                readTimeout = 30L,
                writeTimeout = 30L
            )
            .build()
            .let {
                // The real server URL is substituted by ServerURLInterceptor
                Retrofit.Builder()
                    .baseUrl("https://localhost/")
                    .client(it)
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .setLenient()
                                .create()
                        )
                    )
                    .build()
                    .create(BannersApi::class.java)
            }
    }

    // Gets both the remote API and the local DAO, so callers can choose between fresh and cached
    // banners.
    single<BannersRepository> {
        BannersRepositoryImpl(get<BannersApi>(), get<BannersDao>())
    }

    // These three dependencies let it pick between network and cache; execute sets the order.
    single<GetBannersContentUseCase> {
        GetBannersContentUseCaseImpl(
            bannersRepository = get<BannersRepository>(),
            checkNetworkAvailableUseCase = get<CheckNetworkAvailableUseCase>(),
            appSettings = get<AppSettings>()
        )
    }

    single<GetBannerAttachmentsUseCase> {
        GetBannerAttachmentsUseCaseImpl(get<BannersRepository>())
    }

    // Koin hands over the parameters by position, so callers must pass the activity first and the
    // checklist list second through parametersOf. Every other argument is resolved from the graph.
    factory<GroupedCheckListViewModel> { (activity: Activity, checklistProvider: List<Nothing>) ->
        GroupedCheckListViewModel(
            activity,
            checklistProvider,
            get<AppSettings>(),
            get<SystemPropertyRepository>(),
            get<GetBannersContentUseCase> { parametersOf(
                activity.baseContext
            ) }
        )
    }
}
