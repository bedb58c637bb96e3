/*
 * Gets a single position fix through the Huawei location services and checks how far it lies from
 * a given point. updateLocation checks permissions, fetches the last known location, and then goes
 * to checkLocation. checkLocation either starts a one-shot high-accuracy request guarded by a
 * timeout or returns the cached location at once. The one-shot request and its timeout share
 * isUpdated and cancelLocationAction. Only the most recent request can be cancelled through
 * cancelUpdateLocation.
 */
package ru.privitro.wrs.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository

class HuaweiLocationManager(private val systemPropertyRepository: SystemPropertyRepository) :
    LocationManager() {

    /**
     * Set to true by the first result or by a cancel. The timeout delivers null only while this is
     * still false.
     */
    private var isUpdated: Boolean = false

    /**
     * Replaced on every one-shot request, so cancelUpdateLocation only affects the latest one.
     */
    private var cancelLocationAction: (() -> Unit)? = null

    /**
     * Any null argument gives false. The limit is the integer property
     * "mobile.geolocation.distance" in metres, or ACCEPTABLE_RANGE if the property is absent. For
     * example, with no property and points 250 m apart, 250 > 200 gives true.
     */
    override fun isLocationOutOfRange(location: Location?, lat: Double?, long: Double?): Boolean =
        location?.let { loc ->
            lat?.let { la ->
                long?.let { lo ->
                    val jobCheckLocation = Location("").apply {
                        latitude = la
                        longitude = lo
                    }
                    jobCheckLocation.distanceTo(loc) >
                            (systemPropertyRepository.getIntegerProperty("mobile.geolocation.distance")
                                ?.toFloat() ?: ACCEPTABLE_RANGE)
                } ?: false
            } ?: false
        } ?: false

    /**
     * A failed last-location lookup does not stop the flow. It continues with a null cached
     * location.
     */
    override fun updateLocation(context: Context, listener: UpdateLocationListener?) {
        if (checkLocationPermissions(context)) {
            val fused = LocationServices.getFusedLocationProviderClient(context)
            fused.lastLocation
                .addOnSuccessListener {
                    checkLocation(context, listener, it, fused)
                }
                .addOnFailureListener {
                    checkLocation(context, listener, null, fused)
                }
        } else {
            listener?.needPermissions(getLocationPermissions())
        }
    }

    /**
     * ACCESS_BACKGROUND_LOCATION exists as a separate permission only from API 29.
     * checkLocationPermissions needs every entry granted, so on newer devices background access is
     * also required.
     */
    override fun getLocationPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        }

    override fun checkLocationSettings(
        activity: Activity,
        requestCode: Int,
        proceedOnFailure: Boolean,
        onSuccess: () -> Unit
    ) {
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

        // With proceedOnFailure, onSuccess runs first and resolution is still attempted
        // afterwards. The resolution result comes back to the activity under requestCode.
        task.addOnFailureListener { e ->
            if (proceedOnFailure)
                onSuccess()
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
     * Used only to describe the request to the settings check. The default interval is
     * Int.MAX_VALUE ms.
     */
    private fun getLocationRequest(interval: Long = LOCATION_INTERVAL) = LocationRequest().apply {
        this.interval = interval
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    override fun cancelUpdateLocation() {
        cancelLocationAction?.invoke()
    }

    @SuppressLint("MissingPermission")
    private fun updateLocation(
        listener: UpdateLocationListener?,
        fused: FusedLocationProviderClient
    ) {
        isUpdated = false
        val request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setNumUpdates(1)
        // Takes the newest entry of the batch, or falls back to lastLocation when the batch is
        // empty.
        val result = object : LocationCallback() {
            override fun onLocationResult(location: LocationResult) {
                isUpdated = true
                listener?.run {
                    location.locations.run {
                        if (size > 0)
                            updateLocation(this[size - 1])
                        else
                            updateLocation(location.lastLocation)
                    }
                }
            }
        }

        // Callbacks run on the calling thread's looper. The parameterless Handler below also needs
        // that looper, so this method must run on a looper thread.
        fused.requestLocationUpdates(request, result, Looper.myLooper())
        // Fires after TIMEOUT (20000 ms). It always removes the updates but reports null only if
        // no fix arrived.
        val timeoutAction = {
            fused.removeLocationUpdates(result)
            if (!isUpdated) {
                listener?.updateLocation(null)
            }
        }
        val h = Handler()
        h.postDelayed({ timeoutAction() }, TIMEOUT)
        // Sets isUpdated so that a timeout already in flight stays silent, and removes the pending
        // timeout.
        cancelLocationAction = {
            fused.removeLocationUpdates(result)
            h.removeCallbacksAndMessages(null)
            isUpdated = true
        }
    }

    /**
     * When location services are on, the cached location is discarded in favour of a fresh fix.
     * Otherwise it is delivered as is, possibly null.
     */
    private fun checkLocation(
        context: Context,
        listener: UpdateLocationListener?,
        location: Location?,
        fused: FusedLocationProviderClient
    ) {
        if (isLocationServiceEnabled(context)) {
            updateLocation(listener, fused)
        } else {
            listener?.updateLocation(location)
        }
    }

    companion object {
        private const val TIMEOUT = 20000L
    }
}
