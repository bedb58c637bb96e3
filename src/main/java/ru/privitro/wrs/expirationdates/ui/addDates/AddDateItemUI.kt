/*
 * Closed set of the kinds of row this list shows: order details, a filled-of-total counter, and
 * one good with its expiration dates.
 */
package ru.privitro.wrs.expirationdates.ui.addDates

import androidx.annotation.ColorRes

sealed class AddDateItemUI {
    data class OrderInfo(val orderNumber: String, val orderDate: String) : AddDateItemUI()
    data class FilledCount(val filledCount: Int, val allCount: Int) : AddDateItemUI()
    data class AddDateGood(
        val id: Long,
        @ColorRes val indicatorColor: Int,
        val localCode: String,
        val name: String,
        val expirationDates: List<ExpirationDateUI>,
    ) : AddDateItemUI()
}
