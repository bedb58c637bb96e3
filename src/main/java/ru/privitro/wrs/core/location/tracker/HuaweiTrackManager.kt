/*
 * Records locations continuously through the Huawei location services, in the same way as the
 * Google tracker. startLocationRecord stores the handler and registers one shared callback.
 * stopLocationRecord removes that same callback. checkLocationSettings checks the device settings
 * and may start a resolution dialog.
 */
package ru.privitro.wrs.core.location.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import ru.privitro.wrs.core.location.tracker.LocationTrackManager.Companion.PERMISSIONS_LOCATION_INTERVAL
import ru.privitro.wrs.core.location.tracker.LocationTrackManager.Companion.TAG

class HuaweiTrackManager : LocationTrackManager {

    private var onLocationUpdated: (List<Location>) -> Unit = {}

    private val locationCallback = object : LocationCallback() {
        // A null result is ignored rather than passed on.
        override fun onLocationResult(result: LocationResult?) {
            result ?: return
            onLocationUpdated(result.locations)
        }
    }

    private fun getLocationRequest(interval: Long = PERMISSIONS_LOCATION_INTERVAL) =
        LocationRequest().apply {
            this.interval = interval
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

    override fun checkLocationSettings(activity: Activity, requestCode: Int, onSuccess: () -> Unit) {
        Log.d(TAG, "Start checking Device location settings")
        val task = LocationServices.getSettingsClient(activity)
            .checkLocationSettings(
                LocationSettingsRequest.Builder()
                    .addLocationRequest(getLocationRequest())
                    .build()
            )

        task.addOnSuccessListener {
            Log.d(TAG, "All Device settings correct")
            onSuccess()
        }

        // onSuccess is not called on failure. Resolution results return to the activity under
        // requestCode.
        task.addOnFailureListener { e ->
            Log.d(TAG, "Device settings not correct")
            if (e is ResolvableApiException) {
                try {
                    Log.d(TAG, "Try to resolve device settings")
                    e.startResolutionForResult(activity, requestCode)
                } catch (t: Throwable) {
                    Log.d(TAG, "Resolving error:")
                    t.printStackTrace()
                }
            }
            Log.d(TAG, "Device location settings error:")
            e.printStackTrace()
        }
    }

    /**
     * No permission check happens here before updates are requested. Batches arrive on the main
     * thread, at the given interval in milliseconds.
     */
    override fun startLocationRecord(
        context: Context,
        interval: Long,
        onLocationUpdated: (List<Location>) -> Unit
    ) {
        this.onLocationUpdated = onLocationUpdated
        LocationServices.getFusedLocationProviderClient(if (context is Application) context else context.applicationContext)
            .requestLocationUpdates(getLocationRequest(interval), locationCallback, Looper.getMainLooper())
    }

    /**
     * Unregisters the shared callback. The client is built from the application context, like
     * startLocationRecord.
     */
    override fun stopLocationRecord(context: Context) {
        LocationServices.getFusedLocationProviderClient(if (context is Application) context else context.applicationContext)
            .removeLocationUpdates(locationCallback)
    }
}
