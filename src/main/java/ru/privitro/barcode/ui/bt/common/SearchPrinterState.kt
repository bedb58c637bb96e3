package ru.privitro.barcode.ui.bt.common

/**
 * State of a Bluetooth printer search.
 */
sealed class SearchPrinterState {
    /** No search is running. */
    object Idle : SearchPrinterState()

    /** A search is running. */
    class InProgress : SearchPrinterState()

    /** The search failed with message. */
    data class Error(val message: String) : SearchPrinterState()

    /** The search finished without finding a printer. */
    object Empty : SearchPrinterState()
}
