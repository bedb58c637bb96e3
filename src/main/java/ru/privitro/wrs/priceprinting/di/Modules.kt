/*
 * Wires the price-printing feature into Koin dependency injection through four modules exposed
 * together as one list. The database and repository are singletons. The router and every view
 * model are factories, so each injection creates a new instance from the parameters the caller
 * passes. The repository reaches the network through an IRestApi bound under a private name. That
 * API's HTTP client reads the server address and token from AppSettings through lambdas.
 */
package ru.privitro.wrs.priceprinting.di

import androidx.fragment.app.FragmentManager
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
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
import ru.privitro.wrs.priceprinting.data.IRestApi
import ru.privitro.wrs.priceprinting.data.PricePrintingDatabase
import ru.privitro.wrs.priceprinting.delegate.IPricePrintingCloseManualTaskDelegate
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.model.ui.PricePrintFromManualTask
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository
import ru.privitro.wrs.priceprinting.router.IRouter
import ru.privitro.wrs.priceprinting.router.Router
import ru.privitro.wrs.priceprinting.ui.archive.list.ArchiveTaskListViewModel
import ru.privitro.wrs.priceprinting.ui.archive.task.ArchiveTaskViewModel
import ru.privitro.wrs.priceprinting.ui.priceItem.PriceItemViewModel
import ru.privitro.wrs.priceprinting.ui.priceList.PriceListViewModel
import ru.privitro.wrs.priceprinting.ui.printFromManualTask.PrintFromManualTaskViewModel
import ru.privitro.wrs.priceprinting.ui.printPreview.PrintPreviewViewModel
import ru.privitro.wrs.priceprinting.ui.printTask.PrintTaskViewModel
import ru.privitro.wrs.priceprinting.ui.printTaskList.PrintTaskListViewModel
import ru.privitro.wrs.priceprinting.ui.scanner.ScannerViewModel
import ru.privitro.wrs.priceprinting.viewmodel.PricePrintingActivityViewModel

/**
 * Qualifier that keeps this IRestApi binding apart from any other IRestApi; the definition and
 * getRetrofit must use the same name.
 */
private const val PRICE_PRINTING_RETROFIT = "PricePrintingRetrofit"

/**
 * A getter, so each read builds a new list around the same four module instances.
 */
val pricePrintingModules: List<Module> get() = listOf(
    appModule,
    networkModule,
    repositoryModule,
    viewModelModule
)

private val appModule = module {
    // One database per Koin container, created from the application context.
    single { PricePrintingDatabase.create(androidApplication()) }
    // Callers must pass a FragmentManager through parametersOf, and each injection builds a
    // separate Router around it.
    factory<IRouter> { (manager: FragmentManager) -> Router(manager) }
}

private val viewModelModule = module {
    factory { PricePrintingActivityViewModel(get<GetAppLanguageUseCase>()) }
    factory { (shopId: String) -> PrintTaskListViewModel(shopId, repository = get()) }
    // Parameters are destructured in order, so the caller's parametersOf must supply the Long task
    // id first and the PrintTaskType second.
    factory { (taskId: Long, type: PrintTaskType) -> PrintTaskViewModel(taskId, type, repository = get()) }
    factory { ScannerViewModel(repository = get()) }
    factory { (action: PriceItemViewModel.Action) -> PriceItemViewModel(action = action, repository = get()) }
    factory { (action: PriceListViewModel.Action) -> PriceListViewModel(action = action, repository = get()) }
    factory { (shopId: String) -> ArchiveTaskListViewModel(shopId, repository = get()) }
    // The view model is handed the application context held by Koin.
    factory { (preview: PrintPreview) -> PrintPreviewViewModel(preview, androidContext(), repository = get()) }
    factory { (taskId: Long) -> ArchiveTaskViewModel(taskId, repository = get()) }
    // Both dependencies are resolved by type; injection fails unless some loaded module declares
    // IPricePrintingCloseManualTaskDelegate.
    factory { (task: PricePrintFromManualTask) ->
        PrintFromManualTaskViewModel(task, get<PricePrintingRepository>(), get<IPricePrintingCloseManualTaskDelegate>())
    }
}

private val repositoryModule = module {
    // Despite its name, getRetrofit returns the named IRestApi service, not a Retrofit instance.
    single { PricePrintingRepository(getRetrofit(), db = get()) }
}

private val networkModule = module {

    single<IRestApi>(named(PRICE_PRINTING_RETROFIT)) {
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // The interceptors receive lambdas, so the server and token are read from AppSettings on
        // each request rather than once when this singleton is built.
        val builder = RetrofitCreator.getBaseOkHttpClientBuilder(
            ServerURLInterceptor { getAppSettings().fullyServer },
            HeaderInterceptor { getAppSettings().token },
            LanguageInterceptor(get()),
            get(),
            get(),
            get(),
            30, 30, 30
        )

        val okHttpClient: OkHttpClient = builder.build()

        // Placeholder base URL; the real server is set per request by ServerURLInterceptor
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IRestApi::class.java)
    }
}

/**
 * Resolves the API through the same qualifier used in the network module.
 */
private fun Scope.getRetrofit() = get<IRestApi>(named(PRICE_PRINTING_RETROFIT))

/**
 * Resolves AppSettings afresh on every call.
 */
private fun Scope.getAppSettings() = get<AppSettings>()
