package ru.privitro.barcode.common

import com.zebra.sdk.printer.ZebraPrinterLinkOs

/**
 * Both read raw setting strings from the printer by Link-OS setting name.
 */
fun ZebraPrinterLinkOs.getPrintWidth() = getSettingValue("ezpl.print_width")

fun ZebraPrinterLinkOs.getPrintHeight() = getSettingValue("zpl.label_length")
