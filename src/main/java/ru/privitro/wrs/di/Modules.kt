/*
 * Registers the meters-data feature in Koin: a database singleton, a Retrofit-backed API singleton
 * under a named qualifier, a repository and an interactor built from those, and view models
 * created per request. The repository reaches the API through the same qualifier that the network
 * module registers it under. The API's interceptors take lambdas over AppSettings, so settings are
 * read when the interceptors call them, not when the module loads. metersDataModules hands all
 * five modules to the caller as one list.
 */
package ru.privitro.wrs.di

import com.google.gson.GsonBuilder
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.net.HeaderInterceptor
import ru.privitro.wrs.core.net.LanguageInterceptor
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.net.ServerURLInterceptor
import ru.privitro.wrs.data.local.MetersDatabase
import ru.privitro.wrs.data.remote.MetersDataApi
import ru.privitro.wrs.domain.interactor.MetersDataInteractor
import ru.privitro.wrs.repository.MetersDataRepository
import ru.privitro.wrs.ui.metersData.MetersDataViewModel
import ru.privitro.wrs.ui.sendMetersData.SendMetersDataViewModel

const val METERS_DATA_RETROFIT = "MetersDataRetrofit"

private val appModule = module {
    single { MetersDatabase.create(androidApplication()) }
}

private val viewModelModule = module {
    // Callers must pass InitialData as the first parameter, because the lambda destructures it by
    // position.
    factory { (initData: MetersDataViewModel.InitialData) -> MetersDataViewModel(initialData = initData, interactor = get()) }
    // Parameters: two Long ids followed by a list
    factory { params ->
        SendMetersDataViewModel(
            params.elementAt(0, Long::class),
            params.elementAt(1, Long::class),
            params.elementAt(2, List::class),
            get<MetersDataInteractor>()
        )
    }

}

private val repositoryModule = module {
    single { MetersDataRepository(api = getRetrofit(), db = get()) }

}

private val interactorModule = module {
    single { MetersDataInteractor(metersDataRepository = get(), shopRepo = get(), closeManualTaskDelegate = get()) }
}

private val networkModule = module {
    // Qualified by name, so resolution must use the same qualifier, as getRetrofit does.
    single<MetersDataApi> (named(METERS_DATA_RETROFIT)) {
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        val gson = GsonBuilder().setLenient().create()
        // Server and token come through lambdas rather than fixed values, so each call sees
        // AppSettings as it is at that moment.
        val okHttpBuilder = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor(
                { getAppSettings().fullyServer }
            ),
            HeaderInterceptor(
                { getAppSettings().token }
            ),
            LanguageInterceptor(get<GetAppLanguageUseCase>()),
            get<X509TrustManager>(),
            get<SSLSocketFactory>(),
            get(),
            30L,
            30L,
            30L
        )
        val okHttpClient: OkHttpClient = okHttpBuilder.build()
        // Retrofit.Builder requires a base URL ending in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        retrofit.create(MetersDataApi::class.java)
    }
}

/**
 * A getter, so every read builds a new list over the same module instances.
 */
val metersDataModules: List<Module> get() = listOf(
    appModule,
    networkModule,
    repositoryModule,
    interactorModule,
    viewModelModule,
)

/**
 * Scope extensions keep the qualifier and type lookups in one place for the definitions above.
 */
private fun Scope.getRetrofit() = get<MetersDataApi>(named(METERS_DATA_RETROFIT))

private fun Scope.getAppSettings() = get<AppSettings>()
