/*
 * Gets one current device position from the platform LocationManager and returns it as a
 * LocationPoint, suspending the caller until a fix arrives. getCurrentLocation picks a provider,
 * then turns the callback-based platform API into a coroutine under a 15-second timeout. On
 * Android R and later it makes a one-shot request tied to a CancellationSignal. On older versions
 * it registers a LocationListener and removes it after the first fix or when the provider is
 * disabled. A timeout or a cancelled caller releases the pending platform request.
 */
package ru.privitro.wrs.core.data.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import androidx.annotation.RequiresPermission
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import ru.privitro.wrs.core.domain.location.model.LocationPoint
import ru.privitro.wrs.core.domain.location.provider.LocationProvider

class FallbackLocationProvider(
    private val context: Context,
) : LocationProvider {
    private fun getLocationManager(): LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @RequiresPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    override suspend fun getCurrentLocation(): LocationPoint? {
        // GPS is preferred, and the network provider is used only when GPS is disabled; if both
        // are off the method returns null without waiting.
        var provider = LocationManager.GPS_PROVIDER
        if (!getLocationManager().isProviderEnabled(provider)) {
            provider = LocationManager.NETWORK_PROVIDER
            if (!getLocationManager().isProviderEnabled(provider)) {
                return null
            }
        }

        // When no result arrives within 15000 ms, withTimeout cancels the block and throws
        // TimeoutCancellationException to the caller.
        return withTimeout(LOCATION_REQUEST_TIMEOUT) {
            suspendCancellableCoroutine { continuation ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val signal = CancellationSignal()
                    getLocationManager().getCurrentLocation(
                        provider,
                        signal,
                        context.mainExecutor,
                    ) { location: Location? ->
                        // The platform delivers null when no location could be determined
                        continuation.resume(
                            location?.let {
                                LocationPoint(
                                    provider = it.provider ?: "",
                                    latitude = it.latitude,
                                    longitude = it.longitude,
                                )
                            },
                        )
                    }
                    // Cancelling the signal stops the platform request after a timeout or caller
                    // cancellation, so no callback outlives the coroutine.
                    continuation.invokeOnCancellation {
                        signal.cancel()
                    }
                } else {
                    // Minimum time and distance of zero ask for updates as soon as they are
                    // available, so the first fix ends the wait.
                    val listener =
                        object : LocationListener {
                            override fun onLocationChanged(location: Location) {
                                continuation.resume(
                                    LocationPoint(
                                        provider = location.provider ?: "",
                                        latitude = location.latitude,
                                        longitude = location.longitude,
                                    ),
                                )
                                // Unregistering right after resuming means only the first location
                                // is delivered and the listener is not kept by the manager.
                                getLocationManager().removeUpdates(this)
                            }

                            override fun onProviderEnabled(provider: String) {}

                            @Deprecated("Old API")
                            override fun onStatusChanged(
                                provider: String?,
                                status: Int,
                                extras: Bundle?,
                            ) {
                            }

                            override fun onProviderDisabled(provider: String) {
                                // A provider switched off during the request ends the call with an
                                // exception instead of waiting for the timeout.
                                continuation.resumeWithException(IllegalStateException("The location provider has been disabled"))
                                getLocationManager().removeUpdates(this)
                            }
                        }
                    // Passing the main Looper makes the listener callbacks run on the main thread.
                    getLocationManager().requestLocationUpdates(
                        provider,
                        0L,
                        0.toFloat(),
                        listener,
                        Looper.getMainLooper(),
                    )

                    continuation.invokeOnCancellation {
                        getLocationManager().removeUpdates(listener)
                    }
                }
            }
        }
    }

    private companion object {
        private const val LOCATION_REQUEST_TIMEOUT = 15000L
    }
}
