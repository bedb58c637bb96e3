/*
 * Wires the writing-off-goods feature into Koin. It registers a router, a database, a Retrofit
 * API, one repository and the screen view models in four modules, which writingOffGoodsModules
 * exposes together. The API is registered under a string qualifier and fetched back through
 * getRetrofit, so both places must use the same name. AppSettings, GetAppLanguageUseCase, the TLS
 * objects, the connection specs and the check-dates types are resolved with get() but not declared
 * here, so another loaded module must provide them.
 */
package ru.privitro.wrs.writingoffgoods.di

import androidx.fragment.app.FragmentManager
import com.google.gson.GsonBuilder
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.koin.android.ext.koin.androidContext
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
import ru.privitro.wrs.expirationdates.domain.interactor.CheckDatesInteractor
import ru.privitro.wrs.expirationdates.domain.repository.ICheckDatesRepository
import ru.privitro.wrs.writingoffgoods.data.IRestApi
import ru.privitro.wrs.writingoffgoods.data.WritingOffGoodsDatabase
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository
import ru.privitro.wrs.writingoffgoods.router.IRouter
import ru.privitro.wrs.writingoffgoods.router.Router
import ru.privitro.wrs.writingoffgoods.ui.goodsInfo.GoodsInfoViewModel
import ru.privitro.wrs.writingoffgoods.ui.inputCode.InputCodeViewModel
import ru.privitro.wrs.writingoffgoods.ui.reason.ReasonViewModel
import ru.privitro.wrs.writingoffgoods.ui.scanner.ScannerViewModel
import ru.privitro.wrs.writingoffgoods.ui.searchGoods.SearchGoodsViewModel
import ru.privitro.wrs.writingoffgoods.ui.sendToSap.SendToSapViewModel
import ru.privitro.wrs.writingoffgoods.ui.writingOffList.WritingOffListViewModel
import ru.privitro.wrs.writingoffgoods.viewmodel.WritingOffGoodsActivityViewModel

/**
 * Qualifier for this feature's IRestApi binding, used both where it is registered and in
 * getRetrofit.
 */
private const val WRITING_OFF_GOODS_RETROFIT = "WritingOffGoodsRetrofit"

/**
 * Declared as a getter, so each access builds a new list, but the module values inside it are
 * created only once.
 */
val writingOffGoodsModules get() = listOf(
    appModule,
    networkModule,
    repositoryModule,
    viewModelModule,
)

private val appModule = module {
    // Each injection builds a new Router for the FragmentManager that the caller passes as the
    // first parameter.
    factory<IRouter> { (manager: FragmentManager) ->
        Router(manager)
    }
    // One database instance per Koin container, created with the application context.
    single {
        WritingOffGoodsDatabase.Companion.create(androidContext())
    }
}

private val networkModule = module {
    single<IRestApi>(named(WRITING_OFF_GOODS_RETROFIT)) {
        // Lenient Gson accepts slightly malformed JSON instead of throwing.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // Settings are passed as lambdas rather than values, so the interceptors can read the
        // current server and token later instead of values captured when this singleton is built.
        val client = RetrofitCreator.getBaseOkHttpClientBuilder(
            serverURLInterceptor = ServerURLInterceptor({ getAppSettings().fullyServer }),
            headerInterceptor = HeaderInterceptor {
                getAppSettings().token
            },
            languageInterceptor = LanguageInterceptor(get<GetAppLanguageUseCase>()),
            x509TrustManager = get<X509TrustManager>(),
            sslSocketFactory = get<SSLSocketFactory>(),
            connectionSpecs = get(),
            connectTimeout = 30,
            readTimeout = 30,
            writeTimeout = 30
        ).build()

        Retrofit.Builder()
            .baseUrl("https://localhost/") //заменяется текущим сервером в ServerURLInterceptor
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IRestApi::class.java)
    }
}

private val repositoryModule = module {
    // A single instance, so every view model below shares this repository and any state it holds.
    single { WritingOffGoodsRepository(getAppSettings(), getRetrofit(), get()) }
}

private val viewModelModule = module {

    factory { WritingOffGoodsActivityViewModel(get()) }

    // Parameters are destructured by position, so callers must pass firstId, secondId, name and
    // flag in this order.
    factory { (firstId: Long, secondId: Long, name: String, flag: Boolean) ->
        WritingOffListViewModel(
            firstId,
            secondId,
            name,
            flag,
            get<WritingOffGoodsRepository>(),
            get<CheckDatesInteractor>(),
            get<ICheckDatesRepository>()
        )
    }

    factory { ScannerViewModel(get()) }

    factory { InputCodeViewModel(get()) }

    factory { (query: String) ->
        SearchGoodsViewModel(query = query, repository = get())
    }

    factory { (sap: String, localCode: String) ->
        GoodsInfoViewModel(
            sap = sap,
            localCode = localCode,
            repository = get()
        )
    }

    factory { (selectedReasonId: Int) ->
        ReasonViewModel(
            selectedReasonId = selectedReasonId,
            repository = get()
        )
    }

    // The parameter order (text, flag, …) differs from the constructor order (flag, text, …), so
    // callers pass text first.
    factory { (text: String, flag: Boolean, firstId: Long, secondId: Long) ->
        SendToSapViewModel(
            flag,
            text,
            firstId,
            secondId,
            repository = get()
        )
    }
}

/**
 * An unqualified get<IRestApi>() would not match this binding, so the qualifier is required here.
 */
private fun Scope.getRetrofit(): IRestApi = this.get<IRestApi>(named(WRITING_OFF_GOODS_RETROFIT))
private fun Scope.getAppSettings(): AppSettings = this.get<AppSettings>()
