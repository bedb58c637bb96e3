/*
 * Declares the Koin modules for the recount-goods feature and gathers them into one list for
 * startup. The mapper, REST client, repository and interactor are singletons shared by every
 * consumer. Use cases and most view models are factories, built anew on each request. Several view
 * models take caller-supplied parameters by position, then shared singletons resolved from the
 * container.
 */
package ru.privitro.wrs.recountgoods.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.wrs.recountgoods.data.mappers.GoodMapper
import ru.privitro.wrs.recountgoods.data.remote.IRestApi
import ru.privitro.wrs.recountgoods.data.remote.RestApiClient
import ru.privitro.wrs.recountgoods.domain.interactor.GoodsInteractor
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo
import ru.privitro.wrs.recountgoods.domain.usecases.GetSapByShopIdUseCase
import ru.privitro.wrs.recountgoods.domain.usecases.GetSapByShopIdUseCaseImpl
import ru.privitro.wrs.recountgoods.ui.goodsSelect.GoodsSelectViewModel
import ru.privitro.wrs.recountgoods.ui.goodsSelect.goodSelect.GoodSelectViewModel
import ru.privitro.wrs.recountgoods.ui.goodsSelect.selectedGoodList.SelectedGoodListViewModel
import ru.privitro.wrs.recountgoods.ui.recountGoods.barcodeScanner.BarcodeScannerViewModel
import ru.privitro.wrs.recountgoods.ui.recountGoods.inputData.InputDataRecountGoodsViewModel
import ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList.RecountGoodListViewModel
import ru.privitro.wrs.recountgoods.ui.sendGoods.SendGoodsViewModel

val mapperModule: Module = module {
    single { GoodMapper() }
}

val remoteModule: Module = module {

    single { RestApiClient(get<SettingsRecountGoods>()) }

    // The API interface is not built directly: Koin resolves the single RestApiClient and asks it
    // to create the service, so both stay one instance.
    single<IRestApi> {
        get<RestApiClient>().createService()
    }
}

val repositoryModule: Module = module {
    single { GoodsRepo(get(), get(), get()) }
}


val interactorModule: Module = module {
    single { GoodsInteractor(get(), get(), get(), get()) }
}

val viewModelModule: Module = module {

    factory<GetSapByShopIdUseCase> { GetSapByShopIdUseCaseImpl(get()) }

    //goodsSelectViewModel: shared instance, built from the goods list passed as the first parameter
    single { parameters -> GoodsSelectViewModel(parameters.component1()) }

    //selectedGoodListViewModel
    factory { SelectedGoodListViewModel(get<GoodsSelectViewModel>()) }

    //goodSelectViewModel
    factory { GoodSelectViewModel(get<GoodsRepo>()) }

    factory { BarcodeScannerViewModel(get<GoodsRepo>()) }

    //recountGoodListViewModel
    factory { (firstId: Long, secondId: Long) ->
        RecountGoodListViewModel(firstId, secondId, get(), get(), get())
    }

    //inputDataRecountGoodsViewModel
    factory { (firstValue: String, id: Long, secondValue: String) ->
        InputDataRecountGoodsViewModel(firstValue, id, secondValue, get(), get())
    }

    //sendGoodsViewModel
    factory { (id: Long) -> SendGoodsViewModel(id, get(), get(), get()) }
}

/**
 * Because this is a getter, each access builds a new list over the same module objects;
 * settingsModule supplies the SettingsRecountGoods that RestApiClient needs.
 */
val recountGoodsModules: List<Module> get() {
    return listOf(
    	mapperModule,
        settingsModule,
    	remoteModule,
    	repositoryModule,
    	interactorModule,
        viewModelModule
    )
}
