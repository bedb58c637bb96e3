/*
 * Verification scan outcomes; only Success carries data, which is optional, and failures use
 * Nothing to fit any R.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

sealed class ScanBoxToVerifyResult<out R> {
    data class Success<out T>(val data: T? = null) : ScanBoxToVerifyResult<T>()
    object NotInThisGood : ScanBoxToVerifyResult<Nothing>()
    object AlreadyVerified : ScanBoxToVerifyResult<Nothing>()
}
