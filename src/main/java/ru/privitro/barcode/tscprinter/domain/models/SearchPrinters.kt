/*
 * Lists the possible search outcomes: printers found, a timeout, or Bluetooth being off.
 */
package ru.privitro.barcode.tscprinter.domain.models

sealed class SearchPrinters {
    data class Success(val printers: List<TscPrinter>) : SearchPrinters()
    object Timeout : SearchPrinters()
    object BluetoothNotEnabled : SearchPrinters()
}
