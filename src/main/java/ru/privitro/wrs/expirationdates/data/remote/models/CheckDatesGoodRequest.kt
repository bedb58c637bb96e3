/*
 * One good's entry in the check body; countWriteOff may be null.
 */
package ru.privitro.wrs.expirationdates.data.remote.models

class CheckDatesGoodRequest (
    val orderNumber: Int,
    val localcode: String,
    val countWriteOff: Int?
)
