/*
 * Records a geo point for a user event. It first asks the location manager to check location
 * settings, then waits for the first non-null location fix and posts it, with the user id, event
 * fields and optional shop, to the server through APIInterface. Two flows do this: a suspend pair
 * that resumes or fails the caller's coroutine, and a callback pair that calls onSuccess on the
 * main thread. Both read host, token and user id from AppSettings at upload time. In the callback
 * flow, inspectors get onSuccess even when the settings check, the fix or the upload fails.
 */
package ru.privitro.wrs.geotracker

import android.location.Location
import androidx.activity.ComponentActivity
import java.util.Date
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.location.LocationManager
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.model.UserLevel
import ru.privitro.wrs.core.util.PermissionUtils
import ru.privitro.wrs.geotracker.model.DetailsShop
import ru.privitro.wrs.geotracker.network.APIInterface
import ru.privitro.wrs.geotracker.network.request.GeoPointEvent
import ru.privitro.wrs.geotracker.network.request.GeoPointRequest

/**
 * The activity is handed to the location manager for the settings check and location updates, and
 * hosts the permission dialog; the two dependencies below are resolved lazily through Koin.
 */
class UploadGeoCoordinatesDelegate(
    private val activity: ComponentActivity
) : KoinComponent {

    private val locationManager: LocationManager by inject()
    private val appSettings: AppSettings by inject()

    /**
     * True only when the level stored in AppSettings equals UserLevel.REGION.
     */
    fun needToUploadCoordinates() : Boolean {
        return appSettings.getLevel() == UserLevel.REGION
    }

    suspend fun uploadUserCoordinates(
        eventId: String,
        eventName: String,
        eventType: String,
        shop: DetailsShop?,
    ) {
        // The settings check has to finish before any location is requested; if it fails, the
        // exception propagates and no upload starts.
        checkLocationSettings()
        uploadCoordinates(eventId, eventName, eventType, shop)
    }

    /**
     * Suspends until the location manager runs the completion block; an exception thrown while
     * starting the check fails the coroutine instead.
     */
    private suspend fun checkLocationSettings() = suspendCancellableCoroutine<Unit> { cont ->
        try {
            val isInspector = UserRole.isInspector(appSettings)
            locationManager.checkLocationSettings(
                activity, SETTINGS_REQUEST_CODE, isInspector) {
                cont.resume(Unit, onCancellation = { cause -> cont.cancel(cause) })
            }
        } catch (t: Throwable) {
            cont.resumeWithException(t)
        }
    }

    private suspend fun uploadCoordinates(
        eventId: String,
        eventName: String,
        eventType: String,
        shop: DetailsShop?
    ) = suspendCancellableCoroutine<Unit> { cont ->
        var isGeolocation = false
        // Cancelling the waiting coroutine also stops location updates, so the listener is not
        // left running.
        cont.invokeOnCancellation { locationManager.cancelUpdateLocation() }
        locationManager.updateLocation(activity, object : LocationManager.UpdateLocationListener {

            override fun needPermissions(permissions: Array<String>) {
                PermissionUtils.createLocationSettingsDialog(activity, false).show()
            }

            override fun updateLocation(location: Location?) {
                if (location != null) {
                    // Updates stop on the first non-null fix; a null fix is ignored here and the
                    // coroutine keeps waiting.
                    locationManager.cancelUpdateLocation()
                    GlobalScope.launch(Dispatchers.IO) {
                        // Only the first received location is uploaded
                        if (isGeolocation) return@launch
                        // The flag is shared by every launch from this listener, so a later fix
                        // that sees it set returns without uploading or resuming a second time.
                        isGeolocation = true
                        // A blank host or token fails the coroutine before any request is built.
                        if (host.isBlank() || token.isBlank()) {
                            cont.resumeWithException(IllegalStateException("Server or token is not set"))
                            return@launch
                        }
                        val apiInterface = APIInterface.create(host)
                        // One timestamp serves as both the point time and the event date, so the
                        // two values match.
                        val createdAt = Date()
                        // The API takes a list, but exactly one point is sent; shop and
                        // shopAddress are null when no shop is given.
                        val request = listOf(GeoPointRequest(
                                userId = userId,
                                latitude = location.latitude,
                                longitude = location.longitude,
                                pointDateTime = createdAt,
                                shop = shop?.shopSap,
                                event = GeoPointEvent(
                                    date = createdAt,
                                    type = eventType,
                                    name = eventName,
                                    eventId = eventId,
                                    shop = shop?.shopSap,
                                    shopAddress = shop?.shopAddress
                                )))
                        try {
                            apiInterface.sendGeoPoints(token, request)
                            // Resumes only after sendGeoPoints returns; any error it throws goes
                            // to resumeWithException instead.
                            cont.resume(Unit, onCancellation = { cause -> cont.cancel(cause) })
                        } catch (t: Throwable) {
                            cont.resumeWithException(t)
                        }
                    }
                }
            }
        })
    }

    /**
     * These getters read AppSettings on every access, so each upload sees the current server,
     * token and user id.
     */
    private val host: String get() = appSettings.getFullyServer()
    private val token: String get() = appSettings.getToken()
    private val userId: Long get() = appSettings.getUserId().toLong()

    /**
     * In the callback variant, onSuccess runs on the main thread after a successful upload. For
     * inspectors it also runs after failures, while other users get no callback on failure.
     */
    fun uploadUserCoordinates(
        eventId: String,
        eventName: String,
        eventType: String,
        shop: DetailsShop?,
        onSuccess: () -> Unit,
    ) {
        checkLocationSettings(eventId, eventName, eventType, shop, onSuccess)
    }

    private fun checkLocationSettings(
        eventId: String,
        eventName: String,
        eventType: String,
        shop: DetailsShop?,
        onSuccess: () -> Unit,
    ) {
        try {
            val isInspector = UserRole.isInspector(appSettings)
            locationManager.checkLocationSettings(activity, SETTINGS_REQUEST_CODE, isInspector) {
                // The upload starts only from the settings-check completion block, never directly.
                uploadCoordinates(eventId, eventName, eventType, shop, onSuccess)
            }
        } catch (t: Throwable) {
            // If the check throws, inspectors still receive onSuccess, switched onto the main
            // thread from an IO launch; the error is logged for every user.
            if (UserRole.isInspector(appSettings)) {
                GlobalScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) { onSuccess() }
                }
            }
            logException(t)
        }
    }

    private fun uploadCoordinates(
        eventId: String,
        eventName: String,
        eventType: String,
        shop: DetailsShop?,
        onSuccess: () -> Unit,
    ) {
        var isGeolocation = false
        locationManager.updateLocation(activity, object : LocationManager.UpdateLocationListener {

            override fun needPermissions(permissions: Array<String>) {
                PermissionUtils.createLocationSettingsDialog(activity, false).show()
            }

            override fun updateLocation(location: Location?) {
                if (location != null) {
                    locationManager.cancelUpdateLocation()
                    GlobalScope.launch(Dispatchers.IO) {
                        // Unlike the suspend flow, a blank host or token ends quietly before the
                        // flag is set, and no callback is made, not even for inspectors.
                        if (host.isBlank() || token.isBlank()) return@launch
                        // Only the first received location is uploaded
                        if (isGeolocation) return@launch
                        isGeolocation = true
                        val apiInterface = APIInterface.create(host)
                        val createdAt = Date()
                        val request = listOf(GeoPointRequest(
                            userId = userId,
                            latitude = location.latitude,
                            longitude = location.longitude,
                            pointDateTime = createdAt,
                            shop = shop?.shopSap,
                            event = GeoPointEvent(
                                date = createdAt,
                                type = eventType,
                                name = eventName,
                                eventId = eventId,
                                shop = shop?.shopSap,
                                shopAddress = shop?.shopAddress
                            )))
                        try {
                            apiInterface.sendGeoPoints(token, request)
                            // onSuccess is switched onto the main thread because this block runs
                            // on Dispatchers.IO.
                            withContext(Dispatchers.Main) { onSuccess() }
                        } catch (t: Throwable) {
                            if (t is HttpException) {
                                t.code()
                            }
                            // Failures are logged for all users, but only inspectors are let
                            // through with onSuccess.
                            logException(t)
                            if (UserRole.isInspector(appSettings)) {
                                withContext(Dispatchers.Main) {
                                    onSuccess()
                                }
                            }
                        }
                    }
                } else {
                    // A null fix does not cancel updates here; inspectors get onSuccess on the
                    // main thread, while other users keep waiting for a non-null fix.
                    if (UserRole.isInspector(appSettings)) {
                        GlobalScope.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                onSuccess()
                            }
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Passed with the activity as the request code in both settings checks.
         */
        private const val SETTINGS_REQUEST_CODE: Int = 124
    }
}
