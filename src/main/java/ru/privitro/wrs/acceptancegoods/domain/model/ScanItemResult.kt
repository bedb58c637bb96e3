/*
 * Singleton outcomes of an item scan, so a when can be exhaustive.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

sealed class ScanItemResult {
    object Success : ScanItemResult()
    object NotInThisBox : ScanItemResult()
    object AlreadyVerified : ScanItemResult()
}
