/*
 * Immutable value pairing a printer name with its connection string; equality compares both
 * fields.
 */
package ru.privitro.barcode.models.local

data class Printer(
    val name: String,
    val connectString: String
) {
}
