/*
 * Holds the printer list and loading flag, by default empty and false.
 */
package ru.privitro.barcode.tscprinter.presentation.state

import ru.privitro.barcode.tscprinter.domain.models.TscPrinter

data class TscPrinterState(
    val printers: List<TscPrinter> = emptyList(),
    val isLoading: Boolean = false,
)
