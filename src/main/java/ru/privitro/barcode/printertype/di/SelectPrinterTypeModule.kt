/*
 * Defines a Koin module through which screens obtain SelectPrinterTypeViewModel, which is
 * constructed without arguments.
 */
package ru.privitro.barcode.printertype.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.privitro.barcode.printertype.presentation.viewmodel.SelectPrinterTypeViewModel

val selectPrinterTypeModule = module {
    viewModel { SelectPrinterTypeViewModel() }
}
