/*
 * Registers the TSC printer feature with Koin. The two Bluetooth services are singletons built on
 * the application context. The use cases are created anew on each request around those shared
 * services, and the view model receives both use cases. Resolving the print use case succeeds only
 * if some loaded module provides LabelsRepo.
 */
package ru.privitro.barcode.tscprinter.di

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.privitro.barcode.tscprinter.domain.external.BluetoothDiscoverer
import ru.privitro.barcode.tscprinter.domain.external.TscBluetoothPrinterService
import ru.privitro.barcode.tscprinter.domain.usecases.PrintLabelViaTscUseCase
import ru.privitro.barcode.tscprinter.domain.usecases.PrintLabelViaTscUseCaseImpl
import ru.privitro.barcode.tscprinter.domain.usecases.SearchPrintersUseCase
import ru.privitro.barcode.tscprinter.domain.usecases.SearchPrintersUseCaseImpl
import ru.privitro.barcode.tscprinter.external.AndroidBluetoothDiscoverer
import ru.privitro.barcode.tscprinter.external.AndroidTscBluetoothPrinterService
import ru.privitro.barcode.tscprinter.presentation.viewmodel.TscPrinterViewModel
import ru.privitro.barcode.repo.LabelsRepo

val tscPrinterModule = module {
    // External services (Android implementations)
    single<BluetoothDiscoverer> { AndroidBluetoothDiscoverer(androidContext().applicationContext) }
    // The application context is used instead of the caller's context so that this app-lifetime
    // singleton never holds an Activity.
    single<TscBluetoothPrinterService> { AndroidTscBluetoothPrinterService(androidContext().applicationContext) }

    // Use cases
    factory<SearchPrintersUseCase> { SearchPrintersUseCaseImpl(get<BluetoothDiscoverer>()) }
    // factory builds a new use case for every injection, but the repo and printer service it wraps
    // are shared.
    factory<PrintLabelViaTscUseCase> {
        PrintLabelViaTscUseCaseImpl(
            labelsRepo = get<LabelsRepo>(),
            tscBluetoothPrinterService = get<TscBluetoothPrinterService>()
        )
    }

    // ViewModel
    viewModel {
        // Koin ties this instance to its owner's lifecycle, and each view model receives its own
        // factory-built use cases.
        TscPrinterViewModel(
            searchPrintersUseCase = get<SearchPrintersUseCase>(),
            printLabelViaTscUseCase = get<PrintLabelViaTscUseCase>()
        )
    }
}
