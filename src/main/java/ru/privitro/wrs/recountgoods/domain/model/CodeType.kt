/*
 * Two code kinds, each carrying its name as a plain string.
 */
package ru.privitro.wrs.recountgoods.domain.model

enum class CodeType(val typeName: String) {
    LOCAL("LOCAL"),
    BARCODE("BARCODE")
}
