/*
 * Registers the acceptance-goods feature's dependencies with Koin: settings and router,
 * interactors, the orders repository and the screen view models. acceptanceGoodsModules gathers
 * these with the db, network and order-selection modules so they can be loaded together. Each
 * `single` is built the first time it is requested and then shared. View models take screen values
 * as positional parameters and get their services from the container. Lookups happen when a
 * definition is first requested, so whatever it asks for must be in some loaded module.
 */
package ru.privitro.wrs.acceptancegoods.di

import android.content.Context
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.acceptancegoods.AcceptanceGoodsActivityViewModel
import ru.privitro.wrs.acceptancegoods.common.AcceptanceGoodsRouter
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.data.repository.OrdersRepository
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.interactors.PermissionsInteractor
import ru.privitro.wrs.acceptancegoods.domain.interactors.ShopsInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus
import ru.privitro.wrs.acceptancegoods.selectorder.di.selectOrderModule
import ru.privitro.wrs.acceptancegoods.ui.goodInfo.GoodInfoViewModel
import ru.privitro.wrs.acceptancegoods.ui.goods.localGoods.LocalGoodsViewModel
import ru.privitro.wrs.acceptancegoods.ui.goods.remoteGoods.RemoteGoodsViewModel
import ru.privitro.wrs.acceptancegoods.ui.invoice.InvoiceViewModel
import ru.privitro.wrs.acceptancegoods.ui.rejectionReasonsDialog.RejectionReasonsViewModel
import ru.privitro.wrs.acceptancegoods.ui.scanBoxes.ScanBoxesViewModel
import ru.privitro.wrs.acceptancegoods.ui.splashScreen.SplashScreenViewModel
import ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanBox.ScanBoxToVerifyViewModel
import ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanItems.ScanItemsViewModel
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository

private val settingsModule = module {
    single { AcceptanceGoodsSettings(get<AppSettings>()) }
    single { AcceptanceGoodsRouter() }
}

/**
 * Resolves AppSettings from whatever scope it is called on; Koin throws at call time if no loaded
 * module provides it.
 */
fun Scope.getAppSettings(): AppSettings = get<AppSettings>()

private val interactorModule = module {
    single { ShopsInteractor(get<OrgStructRepository>()) }
    single { OrdersInteractor(get<OrdersRepository>(), get<SystemPropertyRepository>()) }
    // Needs a Context in the container, so Koin must be started with one registered.
    single { PermissionsInteractor(get<Context>()) }
}

private val repositoryModule = module {
    // Because OrdersRepository is a single, its AcceptanceGoodsDb is resolved once and reused for
    // the app's lifetime.
    single { OrdersRepository(getRetrofit(), get<AcceptanceGoodsDb>()) }
}

private val viewModelModule = module {
    viewModel { AcceptanceGoodsActivityViewModel(get<GetAppLanguageUseCase>()) }
    viewModel { SplashScreenViewModel(get<ShopsInteractor>(), get<OrdersInteractor>()) }
    // Parameters are matched by position and cast to the declared types, so callers must pass
    // parametersOf(heading, status) in that order; swapping them fails when the view model is
    // created.
    viewModel { (heading: String, orderStatus: OrderStatus) ->
        RemoteGoodsViewModel(heading, orderStatus, get<OrdersInteractor>())
    }
    viewModel { (heading: String) ->
        LocalGoodsViewModel(heading, get<OrdersInteractor>())
    }
    viewModel { (heading: String) ->
        ScanBoxesViewModel(heading, get<OrdersInteractor>(), get<PermissionsInteractor>())
    }
    viewModel { (heading: String, orderType: String) ->
        GoodInfoViewModel(heading, orderType, get<OrdersInteractor>())
    }
    viewModel { (heading: String, orderType: String) ->
        ScanBoxToVerifyViewModel(heading, orderType, get<OrdersInteractor>(), get<PermissionsInteractor>())
    }
    // Three positional values are expected here: for example, parametersOf("Items",
    // scannedBarcode, type) maps to heading, barcode and orderType.
    viewModel { (heading: String, barcode: String, orderType: String) ->
        ScanItemsViewModel(
            heading,
            barcode,
            orderType,
            get<OrdersInteractor>(),
            get<PermissionsInteractor>()
        )
    }
    viewModel { (rejectionType: RejectionType) ->
        RejectionReasonsViewModel(rejectionType, get<OrdersInteractor>())
    }
    // boxType is a plain Boolean, so a caller passing a String or null in this position fails the
    // cast.
    viewModel { (heading: String, boxType: Boolean) ->
        InvoiceViewModel(heading, boxType, get<OrdersInteractor>())
    }
}

/**
 * The getter builds a new list on every read, which is then passed as a whole to Koin's module
 * loading.
 */
val acceptanceGoodsModules get() =
    listOf(
        dbModule,
        settingsModule,
        networkModule,
        repositoryModule,
        interactorModule,
        viewModelModule,
        selectOrderModule
    )
