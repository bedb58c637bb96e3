/*
 * Carries a shop's latitude, longitude and display name as one immutable value.
 */
package ru.privitro.wrs.locationConfirmation.domain.model

data class ConfirmShop(
    val shopLatitude: Double,
    val shopLongitude: Double,
    val shopName: String
)
