/*
 * Two kinds of code, distinguished as barcode or local.
 */
package ru.privitro.barcode.models

enum class CodeType {
    BARCODE,
    LOCAL,
}
