/*
 * Declares two code kinds, LOCAL and BARCODE, which carry no data.
 */
package ru.privitro.wrs.priceprinting.domain.common

enum class CodeType {
    LOCAL,
    BARCODE,
}
