/*
 * Read Link-OS printer settings by key; either value may be null.
 */
package ru.privitro.barcode.common

import com.zebra.sdk.printer.ZebraPrinterLinkOs

val ZebraPrinterLinkOs.printWidth: String? get() = getSettingValue("ezpl.print_width")

val ZebraPrinterLinkOs.printHeight: String? get() = getSettingValue("zpl.label_length")
