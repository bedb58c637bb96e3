/*
 * A sealed hierarchy of three item kinds: a good with its expiration dates, a filled-of-all count,
 * and order number with date.
 */
package ru.privitro.wrs.expirationdates.domain.models

sealed class AddDateItem {
    data class AddDateGood(
        val id: Long,
        val localCode: String,
        val name: String,
        val expirationDates: List<ExpirationDate>,
    ) : AddDateItem()

    data class FilledCount(val filledCount: Int, val allCount: Int) : AddDateItem()
    data class OrderInfo(val orderNumber: Int, val orderDate: String) : AddDateItem()
}
