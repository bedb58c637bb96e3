/*
 * Measures the distance in metres between user and shop with Android's Location and compares it
 * with the allowed range.
 */
package ru.privitro.wrs.locationConfirmation.domain.usecases

import android.location.Location

class IsLocationOutOfRangeUseCaseImpl: IsLocationOutOfRangeUseCase {
    override fun execute(
        userLatitude: Double?,
        userLongitude: Double?,
        shopLatitude: Double,
        shopLongitude: Double,
        acceptableRange: Int
    ): Boolean {
        // A missing user coordinate counts as out of range.
        if (userLatitude == null || userLongitude == null) {
            return true
        }
        val distance = FloatArray(1)
        Location.distanceBetween(
            userLatitude,
            userLongitude,
            shopLatitude,
            shopLongitude,
            distance
        )

        // Strict comparison: 100 m with range 100 is in range.
        return (distance[0] > acceptableRange)
    }
}
