/*
 * Singleton outcomes of a box scan, so a when over them can be exhaustive.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

sealed class ScanBoxResult {
    object Success : ScanBoxResult()
    object NotInThisOrder : ScanBoxResult()
    object AlreadyFound : ScanBoxResult()
}
