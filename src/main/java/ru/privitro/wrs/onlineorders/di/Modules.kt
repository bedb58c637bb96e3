/*
 * Declares the Koin dependency graph for the online orders feature and exposes it as one list to
 * load together. Repositories wrap AppSettings and the API client. Interactors and the CRM URL use
 * case are built on those repositories, and view models sit on top, receiving interactors or the
 * use case. Shared services are singles, while the use case and every view model are factories, so
 * each resolution yields a new instance.
 */
package ru.privitro.wrs.onlineorders.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.onlineorders.common.OnlineOrdersRouter
import ru.privitro.wrs.onlineorders.data.repository.CrmOriginBaseUrlRepositoryImpl
import ru.privitro.wrs.onlineorders.data.repository.OrdersRepository
import ru.privitro.wrs.onlineorders.domain.CrmOriginBaseUrlRepository
import ru.privitro.wrs.onlineorders.domain.interactors.OrdersInteractor
import ru.privitro.wrs.onlineorders.domain.interactors.ShopsInteractor
import ru.privitro.wrs.onlineorders.domain.usecase.FetchAndSaveCrmOriginBaseUrlUseCase
import ru.privitro.wrs.onlineorders.domain.usecase.FetchAndSaveCrmOriginBaseUrlUseCaseImpl
import ru.privitro.wrs.onlineorders.ui.completeOrder.CompleteOrderViewModel
import ru.privitro.wrs.onlineorders.ui.orderInfo.OrderInfoViewModel
import ru.privitro.wrs.onlineorders.ui.orders.OrdersViewModel
import ru.privitro.wrs.onlineorders.ui.splashScreen.SplashScreenViewModel
import ru.privitro.wrs.onlineorders.ui.viewmodel.OnlineOrderActivityViewModel
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository

/**
 * The getter builds a new list on each access, but the module objects inside are the same every
 * time. They belong together because later modules resolve types that earlier ones declare.
 */
val onlineOrdersModules: List<Module> get() {
    return listOf(settingsModule, networkModule, repositoryModule, interactorModule, viewModelModule)
}

private val settingsModule = module {
    single { OnlineOrdersRouter() }
}

private val repositoryModule = module {
    // Bound to the interface type, so consumers resolve CrmOriginBaseUrlRepository rather than the
    // implementation.
    single<CrmOriginBaseUrlRepository> {
        CrmOriginBaseUrlRepositoryImpl(
            appSettings = getAppSettings()
        )
    }

    single {
        OrdersRepository(
            getRetrofit()
        )
    }

}

private val interactorModule = module {

    // As a factory, it reads userId from AppSettings at each resolution, so a use case created
    // after the stored id changes gets the new value.
    factory<FetchAndSaveCrmOriginBaseUrlUseCase> {
        FetchAndSaveCrmOriginBaseUrlUseCaseImpl(
            userId = getAppSettings().userId.toLong(),
            ordersRepository = get(),
            crmOriginBaseUrlRepository = get()
        )
    }

    single {
        OrdersInteractor(
            get<OrdersRepository>()
        )
    }
    single {
        ShopsInteractor(
            get<OrgStructRepository>()
        )
    }
}

private val viewModelModule = module {
    factory {
        OnlineOrderActivityViewModel(
            getAppLanguageUseCase = get<GetAppLanguageUseCase>()
        )
    }
    factory {
        SplashScreenViewModel(
            fetchAndSaveCrmOriginBaseUrlUseCase = get<FetchAndSaveCrmOriginBaseUrlUseCase>(),
            shopsInteractor = get<ShopsInteractor>()
        )
    }

    // The sap or order number must be passed with parametersOf when resolving; without it the
    // destructured parameter is missing and resolution throws.
    factory { (sap: String) ->
        OrdersViewModel(
            sap = sap,
            ordersInteractor = get<OrdersInteractor>()
        )
    }

    factory { (orderNumber: String) ->
        OrderInfoViewModel(
            orderNumber = orderNumber,
            ordersInteractor = get<OrdersInteractor>()
        )
    }

    // Shares the single OrdersInteractor instance with OrdersViewModel and OrderInfoViewModel.
    factory { (orderNumber: String) ->
        CompleteOrderViewModel(
            orderNumber = orderNumber,
            ordersInteractor = get<OrdersInteractor>()
        )
    }
}


/**
 * Resolves AppSettings from the current Koin scope; resolution throws if no AppSettings definition
 * is registered.
 */
fun Scope.getAppSettings(): AppSettings {
    return get()
}
