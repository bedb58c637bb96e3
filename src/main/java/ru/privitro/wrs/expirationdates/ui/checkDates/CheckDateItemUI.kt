/*
 * Sealed row model for the date-check list: each row is either one good with its date and sell
 * status, or a preformatted count.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates

import ru.privitro.wrs.expirationdates.domain.models.SellStatus

sealed class CheckDateItemUI {

    data class CheckDateGood(
        val id: Int,
        val localCode: String,
        val name: String,
        val image: String?,
        val expirationDate: String,
        val sellStatus: SellStatus
    ): CheckDateItemUI()

    data class UnsoldCount(
        val count: String
    ): CheckDateItemUI()
}
