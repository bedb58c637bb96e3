/*
 * Common contract for continuous location recording. Start it with an interval in milliseconds,
 * pair it with stop, and check the device settings separately beforehand.
 */
package ru.privitro.wrs.core.location.tracker

import android.app.Activity
import android.content.Context
import android.location.Location

interface LocationTrackManager {

    fun checkLocationSettings(activity: Activity, requestCode: Int, onSuccess: () -> Unit)
    fun startLocationRecord(context: Context, interval: Long, onLocationUpdated: (List<Location>) -> Unit)
    fun stopLocationRecord(context: Context)

    companion object {
        // Shared log tag, imported by both trackers.
        val TAG = LocationTrackManager::class.java.simpleName

        /**
         * Рекомендуемый интервал записи геолокации(в мс)
         */
        const val PERMISSIONS_LOCATION_INTERVAL = 600000L // 10 min
    }
}
