/*
 * Holds a printer found by search, with its name and Bluetooth MAC address.
 */
package ru.privitro.barcode.tscprinter.domain.models

data class TscPrinter(val name: String, val macAddress: String)
