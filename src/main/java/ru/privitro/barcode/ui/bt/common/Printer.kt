package ru.privitro.barcode.ui.bt.common

/**
 * A Bluetooth printer as listed and remembered: its friendly name and MAC address.
 */
data class Printer(
    val name: String,
    val address: String
)
