/*
 * Records locations continuously through Google Play Services for a caller-chosen interval.
 * startLocationRecord keeps the handler in a field and registers the single shared
 * locationCallback. stopLocationRecord unregisters that same callback object, so the two calls
 * work as a pair. checkLocationSettings is a separate step that checks the device settings and may
 * ask the user to change them.
 */
package ru.privitro.wrs.core.location.tracker

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import ru.privitro.wrs.core.location.tracker.LocationTrackManager.Companion.PERMISSIONS_LOCATION_INTERVAL
import ru.privitro.wrs.core.location.tracker.LocationTrackManager.Companion.TAG

class GoogleTrackManager : LocationTrackManager {

    /**
     * Replaced by each startLocationRecord call. Until then, batches are dropped.
     */
    private var onLocationUpdated: (List<Location>) -> Unit = {}

    /**
     * Created once per instance. removeLocationUpdates needs the very object that was registered.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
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

        // onSuccess is not called on failure. A resolvable error starts the system dialog, whose
        // result reaches the activity's onActivityResult with requestCode.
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

    override fun startLocationRecord(
        context: Context,
        interval: Long,
        onLocationUpdated: (List<Location>) -> Unit
    ) {
        this.onLocationUpdated = onLocationUpdated
        // The application context is used so that the client does not hold on to a short-lived
        // activity.
        val fused =
            LocationServices.getFusedLocationProviderClient(if (context is Application) context else context.applicationContext)
        val request = getLocationRequest(interval)
        // Either fine or coarse access is enough. With neither, nothing is requested, and the
        // handler stays set but never fires.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Batches are delivered on the main thread.
            fused.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        }
    }

    /**
     * Any context works here, because the client is built from the application context.
     */
    override fun stopLocationRecord(context: Context) {
        val fused =
            LocationServices.getFusedLocationProviderClient(if (context is Application) context else context.applicationContext)
        fused.removeLocationUpdates(locationCallback)
    }
}
