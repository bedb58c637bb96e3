/*
 * Declares a check of whether a possibly unknown user position lies beyond a range from a shop.
 */
package ru.privitro.wrs.locationConfirmation.domain.usecases

interface IsLocationOutOfRangeUseCase {
    fun execute(
        userLatitude: Double?,
        userLongitude: Double?,
        shopLatitude: Double,
        shopLongitude: Double,
        acceptableRange: Int
    ): Boolean
}
