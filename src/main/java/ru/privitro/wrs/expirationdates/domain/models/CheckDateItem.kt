/*
 * Rows of a date-check list: either an unsold-count entry or a good with its expiration date and
 * sell status.
 */
package ru.privitro.wrs.expirationdates.domain.models

sealed class CheckDateItem {
    data class UnsoldCount(
        val count: String
    ) : CheckDateItem()

    data class CheckDateGood(
        val id: Int,
        val localCode: Int,
        val name: String,
        val image: String?,
        val expirationDate: String,
        val sellStatus: SellStatus,
    ) : CheckDateItem()

}
