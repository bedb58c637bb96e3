/*
 * Lists the supported label printer kinds, each tied to a display-name string resource.
 */
package ru.privitro.barcode.printertype.domain.models

import androidx.annotation.StringRes
import ru.privitro.barcode.R

enum class PrinterType(
    @StringRes
    val nameResId: Int
) {
    TSC(R.string.bc_tsc_printer_name),
    ZEBRA(R.string.bc_zebra_printer_name)
}
