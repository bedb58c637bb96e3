/*
 * Wires the barcode feature's classes into Koin dependency injection. View models, use cases and
 * most repositories are factories, so each request builds a new instance.
 * `CoroutineContextProvider` and `LabelsRepo` are singles, shared by everything that asks for
 * them. An untyped `get()` takes its type from the constructor parameter it fills.
 * `barcodeModules` gathers these modules with modules declared elsewhere, so every `get()` can be
 * met once they are loaded together.
 */
package ru.privitro.barcode.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.barcode.attributes.AttributesSelectionViewModel
import ru.privitro.barcode.attributes.domain.GetActiveAttributesByGroupIdUseCase
import ru.privitro.barcode.attributes.domain.GetActiveAttributesByGroupIdUseCaseImpl
import ru.privitro.barcode.attributes.domain.GetGroupWithAttributesUseCase
import ru.privitro.barcode.attributes.domain.GetGroupWithAttributesUseCaseImpl
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.domain.GetAllLabelsUseCase
import ru.privitro.barcode.domain.GetAllLabelsUseCaseImpl
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.print.viewmodel.BtPrintViewModel
import ru.privitro.barcode.printertype.di.selectPrinterTypeModule
import ru.privitro.barcode.repo.GroupsRepo
import ru.privitro.barcode.repo.GroupsRepoImpl
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.repo.SyncRepo
import ru.privitro.barcode.repo.SyncRepoImpl
import ru.privitro.barcode.repo.local.GroupsDao
import ru.privitro.barcode.repo.remote.LabelsRepoImpl
import ru.privitro.barcode.repo.remote.RemoteDataSource
import ru.privitro.barcode.tscprinter.di.tscPrinterModule
import ru.privitro.barcode.ui.bt.callibrate.BtCalibrateViewModel
import ru.privitro.barcode.ui.details.DetailsViewModel
import ru.privitro.barcode.ui.filters.FiltersViewModel
import ru.privitro.barcode.ui.input.BarcodeInputViewModel
import ru.privitro.barcode.ui.list.viewmodel.LabelsListViewModel
import ru.privitro.barcode.ui.preview.PreviewViewModel
import ru.privitro.barcode.ui.scanner.ScannerViewModel
import ru.privitro.barcode.viewmodel.BarcodeMainViewModel
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

val mainModule = module {
    // A single means one `CoroutineContextProvider` for the whole container, reused by every
    // consumer.
    single { CoroutineContextProvider() }

    // The explicit type arguments fix which bindings are looked up, rather than leaving the types
    // to inference.
    factory { BarcodeMainViewModel(get<LabelsRepo>(), get<GetAppLanguageUseCase>()) }
}

val scannerModule = module {
    factory { ScannerViewModel(get(), get()) }
}

val filtersModule = module {
    factory { FiltersViewModel(get(), get(), get()) }
}

val inputModule = module {
    factory { BarcodeInputViewModel(get(), get()) }
}

val labelsListModule = module {
    // Bound to the interface, so consumers must request `GetAllLabelsUseCase`. Each instance is
    // new but wraps the one shared `LabelsRepo`.
    factory<GetAllLabelsUseCase> { GetAllLabelsUseCaseImpl(get<LabelsRepo>()) }
    factory<GroupsRepo> { GroupsRepoImpl(get<GroupsDao>()) }
    // As a single, every use case and view model receiving `LabelsRepo` shares this instance, so
    // any state it keeps lasts as long as the container.
    single<LabelsRepo> { LabelsRepoImpl(get(), get()) }
    factory { LabelsListViewModel(get(), get(), get()) }
}

val btPrintModule = module {
    factory { BtPrintViewModel(get(), get(), get(), get()) }
}

val btCallibrateModule = module {
    factory { BtCalibrateViewModel(get(), get(), get()) }
}

val detailsModule = module {
    factory { DetailsViewModel(get(), get()) }
}

val productInfoModule = module {
    factory<GetActiveAttributesByGroupIdUseCase> { GetActiveAttributesByGroupIdUseCaseImpl(get()) }
    factory<GetGroupWithAttributesUseCase> { GetGroupWithAttributesUseCaseImpl(get()) }

    // A parameterized factory: the caller must supply a `ProductInfo` through parameters when
    // requesting it. The remaining four arguments come from the container.
    factory { (productInfo: ProductInfo) ->
        AttributesSelectionViewModel(productInfo, get(), get(), get(), get())
    }
}

val previewModule = module {
    factory { PreviewViewModel(get(), get()) }
}

val syncModule = module {
    factory<SyncRepo> {
        // Dependencies are resolved in this order before construction
        val settingsBarcode = get<SettingsBarcode>()
        val remoteDataSource = get<RemoteDataSource>()
        val groupsDao = get<GroupsDao>()
        // The constructor takes the arguments in a different order from the one in which they were
        // resolved, so they are passed by position here.
        SyncRepoImpl(
            groupsDao,
            remoteDataSource,
            settingsBarcode
        )
    }
}

/**
 * The custom getter builds a new list on every access rather than caching one.
 */
val barcodeModules: List<Module> get() {
    return listOf(
        barcodeRouterModule,
        settingsModule,
        remoteDataModule,
        localDataModule,
        mainModule,
        scannerModule,
        filtersModule,
        inputModule,
        labelsListModule,
        btPrintModule,
        btCallibrateModule,
        detailsModule,
        productInfoModule,
        previewModule,
        syncModule,
        selectPrinterTypeModule,
        tscPrinterModule
    )
}
