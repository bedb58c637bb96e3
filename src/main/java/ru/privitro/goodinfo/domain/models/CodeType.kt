/*
 * Two product code kinds; each entry's typeName equals its constant name.
 */
package ru.privitro.goodinfo.domain.models

enum class CodeType(val typeName: String) {
    LOCAL("LOCAL"),
    BARCODE("BARCODE")

}
