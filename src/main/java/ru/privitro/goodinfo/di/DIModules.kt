/*
 * Koin wiring for the goods-info feature: goodInfoModules collects five modules for startup. The
 * settings singleton feeds the REST client, the REST service feeds two repository singletons, and
 * the screen view models take their two constructor arguments from these by type. The shared view
 * model and the repositories are single instances, while screen view models are rebuilt on each
 * injection.
 */
package ru.privitro.goodinfo.di

import org.koin.dsl.module
import ru.privitro.goodinfo.data.IRestApi
import ru.privitro.goodinfo.data.RestApiClient
import ru.privitro.goodinfo.domain.repo.BarcodeRepo
import ru.privitro.goodinfo.domain.repo.SapRepo
import ru.privitro.goodinfo.ui.GoodsInfoSharedViewModel
import ru.privitro.goodinfo.ui.availabilityShop.AvailabilityShopViewModel
import ru.privitro.goodinfo.ui.cardInfoGood.CardInfoGoodViewModel
import ru.privitro.goodinfo.ui.inputCode.InputCodeViewModel
import ru.privitro.goodinfo.ui.scanner.ScannerBarcodeViewModel
import ru.privitro.goodinfo.ui.searchList.SearchListViewModel

/**
 * The custom getter builds a fresh list on each read, over the same module objects.
 */
val goodInfoModules get() = listOf(restApiClientModule, mainModule, repoModule, viewModelsModule, settingsModule)

val mainModule = module {
    single { GoodsInfoSharedViewModel(get()) }
}

val restApiClientModule = module {
    // Built once, on first resolution, from the SettingsGoodInfo singleton; all IRestApi requests
    // get this instance.
    single<IRestApi>{  RestApiClient(get<SettingsGoodInfo>()).createService() }

}

val repoModule = module {
    single<SapRepo> { SapRepo(get()) }
    single<BarcodeRepo> { BarcodeRepo(get()) }
}

val viewModelsModule = module {
    // factory gives a new instance per injection; both arguments are resolved by type.
    factory <ScannerBarcodeViewModel> { ScannerBarcodeViewModel(get(), get()) }
    factory <InputCodeViewModel> { InputCodeViewModel(get(), get()) }
    factory <SearchListViewModel> { SearchListViewModel(get(), get()) }
    factory <CardInfoGoodViewModel> { CardInfoGoodViewModel(get(), get()) }
    factory <AvailabilityShopViewModel> { AvailabilityShopViewModel(get(), get()) }
}
