/*
 * Pairs nullable shopSap and shopAddress values for one shop.
 */
package ru.privitro.wrs.geotracker.model

data class DetailsShop(
    val shopSap: String?,
    val shopAddress: String?
)
