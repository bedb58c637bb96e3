/*
 * Screen state that holds the printer types to offer, by default every PrinterType entry in
 * declaration order.
 */
package ru.privitro.barcode.printertype.presentation.states

import ru.privitro.barcode.printertype.domain.models.PrinterType

class SelectPrinterTypeState(
    val printerTypes: Array<PrinterType> = PrinterType.entries.toTypedArray()
)
