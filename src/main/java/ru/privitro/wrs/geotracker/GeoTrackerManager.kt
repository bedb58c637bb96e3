package ru.privitro.wrs.geotracker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import ru.privitro.wrs.core.location.tracker.LocationTrackManager
import ru.privitro.wrs.geotracker.preferences.PreferencesManager
import ru.privitro.wrs.geotracker.workers.WorkerManager

class GeoTrackerManager(
    private val appContext: Context,
    private val preferencesManager: PreferencesManager,
    private val locationTrackManager: LocationTrackManager
) {

    /**
     * Stores host, token and userId first, then starts the location-record worker and the main
     * worker with the same interval.
     */
    fun startTracking(interval: Long, host: String, token: String, userId: Long) {
        preferencesManager.init(host, token, userId)

        startLocationRecord(interval)

        WorkerManager.launchWorker(appContext, interval)
    }

    fun stopTracking() {
        preferencesManager.clear()
        // Errors here are caught, so both workers are still cancelled.
        stopLocationRecord(appContext, locationTrackManager)

        WorkerManager.apply {
            cancelWorker(appContext)
            cancelSetLocationDBWorker(appContext)
        }
    }

    fun checkLocationSettings(activity: Activity, requestCode: Int, onSuccess: () -> Unit) {
        locationTrackManager.checkLocationSettings(activity, requestCode, onSuccess)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationRecord(interval: Long) {
        // Errors are caught, so the stored preferences stay set and the main worker is still
        // launched.
        try {
            WorkerManager.startSetLocationDBWorker(appContext, interval)
        } catch (th: Throwable) {
            logException(th)
        }
    }

    private fun stopLocationRecord(context: Context, locationTrackManager: LocationTrackManager) {
        try {
            locationTrackManager.stopLocationRecord(context)
        } catch (th: Throwable) {
            logException(th)
        }
    }
}
