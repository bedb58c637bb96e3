/*
 * Gets the device location through the Google Play services fused provider and reports it to an
 * UpdateLocationListener. It first asks for a one-shot high-accuracy fix, and a null result or a
 * failure falls back to the last known location. If location services are on, that cached value is
 * dropped for live updates that stop after TIMEOUT. The live-update callback, the timeout runnable
 * and cancelUpdateLocation share isUpdated and cancelLocationAction.
 */
package ru.privitro.wrs.core.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import kotlinx.datetime.Clock
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.util.LoggingManager

class GoogleLocationManager(private val systemPropertyRepository: SystemPropertyRepository
) : LocationManager() {

	/**
	 * Set only on the live-update path and holding the stop action for the latest request; before
	 * the first one, cancelUpdateLocation does nothing.
	 */
	private var cancelLocationAction: (() -> Unit)? = null

	/**
	 * True once a live fix arrives or the request is cancelled; the timeout runnable reads it to
	 * decide whether to report null.
	 */
	private var isUpdated = false

	companion object {
		private const val TIMEOUT: Long = 21000
		private const val FASTEST_INTERVAL: Long = 30 * 1000
		/**
		 * Live updates are requested every 10 seconds, so more than one fix can arrive before the
		 * 21-second timeout, and each one reaches the listener.
		 */
		private const val INTERVAL_IN_MILLISECONDS = 10 * 1000L
	}
	
	override fun getLocationPermissions(): Array<String> {
		return arrayOf(
			android.Manifest.permission.ACCESS_FINE_LOCATION
		)
	}

	@SuppressLint("MissingPermission")
	override fun updateLocation(
		context: Context,
		updateLocationListener: UpdateLocationListener?
	) {
		// Without permission no location call is made, and the listener receives the permissions
		// to request; with a null listener nothing happens.
		if (checkLocationPermissions(context)) {
			val startTime = Clock.System.now().toEpochMilliseconds()
			val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
			fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
				.addOnSuccessListener { location ->
					val endTime = Clock.System.now().toEpochMilliseconds()
					LoggingManager.log("Time to get new location: ${endTime - startTime} millis, location is null: ${location == null}")
					// A success with a null location takes the same last-known-location fallback
					// as a failure.
					if (location == null) {
						getLastLocationFallback(context, fusedLocationClient, updateLocationListener)
					} else {
						updateLocationListener?.updateLocation(location)
					}
				}
				.addOnFailureListener { e ->
					val endTime = Clock.System.now().toEpochMilliseconds()
					LoggingManager.log("Time to update location failure: ${endTime - startTime} millis, exception message: ${e.stackTraceToString()}")
					getLastLocationFallback(context, fusedLocationClient, updateLocationListener)
				}
		} else {
			updateLocationListener?.needPermissions(getLocationPermissions())
		}
	}

	@SuppressLint("MissingPermission")
	private fun getLastLocationFallback(
		context: Context,
		fusedLocationClient: FusedLocationProviderClient,
		updateLocationListener: UpdateLocationListener?
	) {
		fusedLocationClient.lastLocation.addOnSuccessListener { location ->
			LoggingManager.log("Success with last location update, location is null: ${location == null}")
			checkLocation(context, updateLocationListener, location, fusedLocationClient)
		}.addOnFailureListener {
			LoggingManager.log("Failure  with last location update")
			checkLocation(context, updateLocationListener, null, fusedLocationClient)
		}
	}

	override fun cancelUpdateLocation() {
		cancelLocationAction?.invoke()
	}

	override fun isLocationOutOfRange(
		oldLocation: Location?,
		latitude: Double?,
		longitude: Double?
	): Boolean {
		var isOutOfRange = false
		// Any null input yields false, so a missing old location or missing coordinates never
		// count as out of range.
		if (oldLocation != null && latitude != null && longitude != null) {
			val newLocation = Location("")
			newLocation.latitude = latitude
			newLocation.longitude = longitude
			val distanceSetting = systemPropertyRepository.getIntegerProperty("mobile.geolocation.distance")
			// Meters from mobile.geolocation.distance, else ACCEPTABLE_RANGE; with 100, points 150
			// m apart give true, while exactly 100 m gives false.
			val distance = distanceSetting?.toFloat() ?: ACCEPTABLE_RANGE
			isOutOfRange = newLocation.distanceTo(oldLocation) > distance
		}
		return isOutOfRange
	}

	override fun checkLocationSettings(
		activity: Activity,
		request: Int,
		callSuccessOnFailure: Boolean,
		onSuccess: () -> Unit
	) {
		val locationRequest: LocationRequest = getLocationRequest()
		val client: SettingsClient = LocationServices.getSettingsClient(activity)
		val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
			.addLocationRequest(locationRequest)
		val settingsTask: Task<LocationSettingsResponse> = client
			.checkLocationSettings(builder.build())
		settingsTask.addOnSuccessListener {
			onSuccess()
		}
		settingsTask.addOnFailureListener { exception ->
			if (callSuccessOnFailure) {
				onSuccess()
			}
			// A resolvable failure opens the system settings dialog, whose result returns to the
			// activity under the request code; if launching fails, the error is only printed.
			if (exception is ResolvableApiException) {
				try {
					exception.startResolutionForResult(activity, request)
				} catch (sendEx: Throwable) {
					sendEx.printStackTrace()
				}
			}
			exception.printStackTrace()
		}
	}

	private fun getLocationRequest(
		interval: Long = Int.MAX_VALUE.toLong()
	): LocationRequest {
		return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval)
			.setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
			.setWaitForAccurateLocation(true)
			.setMinUpdateDistanceMeters(0f)
			.build()
	}

	private fun checkLocation(
		context: Context,
		updateLocationListener: UpdateLocationListener?,
		location: Location?,
		client: FusedLocationProviderClient
	) {
		// With location services on, the cached location is discarded and live updates are
		// requested; with them off, the cached value, possibly null, is passed straight on.
		if (isLocationServiceEnabled(context)) {
			updateLocation(updateLocationListener, client)
		} else {
			LoggingManager.log("Location service is disabled, location is null: ${location == null}")
			updateLocationListener?.updateLocation(location)
		}
	}

	@SuppressLint("MissingPermission")
	private fun updateLocation(
		updateLocationListener: UpdateLocationListener?,
		client: FusedLocationProviderClient
	) {
		val startTime = Clock.System.now().toEpochMilliseconds()
		// Reset before registering so an earlier request's state cannot suppress this request's
		// timeout report.
		isUpdated = false
		val request: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_IN_MILLISECONDS)
			.setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
			.setWaitForAccurateLocation(true)
			.setMinUpdateDistanceMeters(0f)
			.build()
		val locationCallback: LocationCallback = object : LocationCallback() {
			override fun onLocationResult(locationResult: LocationResult) {
				val endTime = Clock.System.now().toEpochMilliseconds()
				LoggingManager.log("Time to get new location: ${endTime - startTime} millis, locationResult locations is empty: ${locationResult.locations.isEmpty()}, lastLocation is null: ${locationResult.lastLocation == null}")
				isUpdated = true
				// Takes the newest location in the batch, falling back to lastLocation when the
				// list is empty.
				updateLocationListener?.updateLocation(if(locationResult.locations.size > 0) locationResult.locations[locationResult.locations.size - 1] else locationResult.lastLocation)
			}
		}
		client.requestLocationUpdates(
			request,
			locationCallback,
			Looper.getMainLooper()
		)
		// Each request gets its own Handler, so removeCallbacksAndMessages(null) in the cancel
		// action clears only this request's pending timeout.
		val handler = Handler(Looper.getMainLooper())
		// Stop updates after the timeout and report null if no location has arrived
		handler.postDelayed({
			client.removeLocationUpdates(locationCallback)
			client.flushLocations()
			if (!isUpdated) updateLocationListener?.updateLocation(null)
		}, TIMEOUT)

		// Cancelling also sets isUpdated, so the timeout reports no null; this assignment replaces
		// any earlier request's action.
		cancelLocationAction = {
			client.removeLocationUpdates(locationCallback)
			handler.removeCallbacksAndMessages(null)
			isUpdated = true
		}
	}
}
