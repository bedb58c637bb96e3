/*
 * Registers the inventory feature's dependencies with Koin in three layers: repositories built
 * from getRetrofit(), use cases that take those repositories by interface, and view models that
 * combine runtime parameters with the use cases. Dependencies flow downward. Each view model
 * request builds fresh use cases, and those use cases share the single repository instances. Koin
 * resolves every get() call when an instance is created, not when a module loads. A missing
 * binding therefore surfaces only on the first request that needs it.
 */
package ru.privitro.wrs.inventory.di

import org.koin.core.module.Module
import org.koin.dsl.module

import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.inventory.data.repo.InventoryProductsRepository
import ru.privitro.wrs.inventory.data.repository.GoodsRepo
import ru.privitro.wrs.inventory.domain.repository.IGoodsRepo
import ru.privitro.wrs.inventory.domain.repository.IInventoryProductsRepository
import ru.privitro.wrs.inventory.input.domain.usecases.AddProductsInventoryUseCase
import ru.privitro.wrs.inventory.input.domain.usecases.AddProductsInventoryUseCaseImpl
import ru.privitro.wrs.inventory.input.domain.usecases.GetBarcodesByLocalCodeUseCase
import ru.privitro.wrs.inventory.input.domain.usecases.GetBarcodesByLocalCodeUseCaseImpl
import ru.privitro.wrs.inventory.input.domain.usecases.GetGoodWithLeftoverUseCase
import ru.privitro.wrs.inventory.input.domain.usecases.GetGoodWithLeftoverUseCaseImpl
import ru.privitro.wrs.inventory.input.presentation.params.InputInventoryDataParams
import ru.privitro.wrs.inventory.input.presentation.viewmodel.InputInventoryDataViewModel
import ru.privitro.wrs.inventory.ui.barcodeScanner.BarcodeScannerViewModel
import ru.privitro.wrs.inventory.ui.goodsSelect.GoodSelectViewModel
import ru.privitro.wrs.inventory.ui.goodsSelect.usecases.GetGoodDataUseCase
import ru.privitro.wrs.inventory.ui.goodsSelect.usecases.GetGoodDataUseCaseImpl
import ru.privitro.wrs.inventory.ui.inventoryList.InventoryListViewModel
import ru.privitro.wrs.inventory.ui.inventoryList.usecases.GetInventoryGoodsUseCase
import ru.privitro.wrs.inventory.ui.inventoryList.usecases.GetInventoryGoodsUseCaseImpl
import ru.privitro.wrs.inventory.ui.inventoryList.usecases.GetSapByShopIdUseCase
import ru.privitro.wrs.inventory.ui.inventoryList.usecases.GetSapByShopIdUseCaseImpl

/**
 * Each repository is a singleton, so one instance per Koin container is shared by every use case
 * and by BarcodeScannerViewModel. Only the interface type is bound, so asking for the concrete
 * class, such as get<GoodsRepo>(), would not resolve.
 */
val inventoryDataModule = module {
    single <IInventoryProductsRepository> {InventoryProductsRepository(getRetrofit())}
    single <IGoodsRepo> {GoodsRepo(getRetrofit())}
}

/**
 * These are factories, so every resolution creates a new use case and no state carries over
 * between view models.
 */
val inventoryDomainModule = module {
    // This use case and GetGoodDataUseCaseImpl take getRetrofit() directly instead of going
    // through a repository.
    factory<GetSapByShopIdUseCase> { GetSapByShopIdUseCaseImpl(getRetrofit()) }
    factory<GetBarcodesByLocalCodeUseCase> { GetBarcodesByLocalCodeUseCaseImpl(get<IGoodsRepo>()) }
    factory<GetGoodWithLeftoverUseCase> { GetGoodWithLeftoverUseCaseImpl(get<IGoodsRepo>()) }
    factory<GetGoodDataUseCase> { GetGoodDataUseCaseImpl(getRetrofit(), get<CheckNetworkAvailableUseCase>()) }
    factory<AddProductsInventoryUseCase> { AddProductsInventoryUseCaseImpl(get<IInventoryProductsRepository>()) }
    factory<GetInventoryGoodsUseCase> {GetInventoryGoodsUseCaseImpl(get<IInventoryProductsRepository>())}
}

/**
 * Each view model is a factory, so every get() returns a new instance. Whether one survives a
 * configuration change depends on how the caller obtains it.
 */
val inventoryPresentationModule = module {
    // Parameters are destructured by position, so callers must pass parametersOf(shopId,
    // responseId) in this order. Both are Long, so swapping them still compiles and resolves
    // without error.
    factory { (shopId: Long, responseId: Long) ->
        InventoryListViewModel(
            shopId = shopId,
            responseId = responseId,
            getSapByShopIdUseCase = get<GetSapByShopIdUseCase>(),
            checkNetworkAvailableUseCase = get<CheckNetworkAvailableUseCase>(),
            getInventoryGoodsUseCase = get<GetInventoryGoodsUseCase>(),
            addProductsInventoryUseCase = get<AddProductsInventoryUseCase>(),
        )
    }
    // Takes no parameters, so callers resolve it without parametersOf.
    factory { BarcodeScannerViewModel(
        goodsRepo = get<IGoodsRepo>(),
        checkNetworkAvailableUseCase = get<CheckNetworkAvailableUseCase>()
    ) }
    // All runtime values arrive as one InputInventoryDataParams object and are unpacked by field
    // name, so the ordering hazard of the list view model does not apply here.
    factory { (params: InputInventoryDataParams) ->
        InputInventoryDataViewModel(
            localCode = params.localCode,
            boxCode = params.boxCode,
            sap = params.sap,
            responseId = params.responseId,
            isClosedTask = params.isClosedTask,
            action = params.action,
            switchingFromList = params.switchingFromList,
            getGoodWithLeftoverUseCase = get<GetGoodWithLeftoverUseCase>(),
            getBarcodesByLocalCodeUseCase = get<GetBarcodesByLocalCodeUseCase>(),
            addProductsInventoryUseCase = get<AddProductsInventoryUseCase>(),
            getInventoryGoodsUseCase = get<GetInventoryGoodsUseCase>()
        )
    }
    factory {
        GoodSelectViewModel(get<GetGoodDataUseCase>())
    }
}

/**
 * Because this is a getter, each access builds a new list, though it always holds the same four
 * module instances.
 */
val inventoryModules: List<Module> get() =
    listOf(networkModule, inventoryDataModule, inventoryDomainModule, inventoryPresentationModule)
