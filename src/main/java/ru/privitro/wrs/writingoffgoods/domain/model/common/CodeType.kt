/*
 * Two kinds of goods code, local or barcode, visible only inside this module.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.common

internal enum class CodeType {
    LOCAL,
    BARCODE
}
