/*
 * Runs as a long-lived background job that repeatedly stores the device's position in the local
 * geo-points database. Each pass of the loop in doWork checks the stored preferences, asks for a
 * location update, and on the first non-null fix stops further updates and saves a GeoPoint with
 * the user id and the current time. The loop then waits for the period given in the work input
 * before the next pass. getForegroundInfo supplies the notification that WorkManager shows when
 * the work runs in the foreground.
 */
package ru.privitro.wrs.geotracker.location

import android.app.Notification
import android.content.Context
import android.location.Location

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import java.util.Date

import ru.privitro.wrs.core.location.LocationManager
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.geotracker.R
import ru.privitro.wrs.geotracker.database.GeoPointsDatabase
import ru.privitro.wrs.geotracker.database.entity.GeoPoint
import ru.privitro.wrs.geotracker.preferences.PreferencesManager

class SetLocationWorker(
    context: Context, parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {


    /**
     * Dependencies are resolved lazily from Koin, since WorkManager builds the worker with only a
     * context and parameters.
     */
    private val geoPointsDatabase: GeoPointsDatabase by inject()

    private val locationTrackManager: LocationManager by inject()

    private val prefs: PreferencesManager by inject()

    companion object {
        val TAG: String = SetLocationWorker::class.java.simpleName
        private const val NOTIFICATION_ID = 9
    }

    override suspend fun doWork(): Result {
        try {
            // Time between passes, read from the work input under periodMillis, or -1 when that
            // key is absent.
            val period = inputData.getLong("periodMillis", -1L)
            while (true) {
                // Read again on every pass, so a changed user is picked up; a missing id is saved
                // as 0.
                val userId = prefs.userId ?: 0L
                if (prefs.isCorrect) {
                    locationTrackManager.updateLocation(applicationContext,
                        object : LocationManager.UpdateLocationListener{
                            override fun updateLocation(location: Location?) {
                                if (location != null) {
                                    // Updates are cancelled on the first fix so the listener stops
                                    // reporting for this pass.
                                    locationTrackManager.cancelUpdateLocation()
                                    val geoPoint = GeoPoint(
                                        userId,
                                        location.latitude,
                                        location.longitude,
                                        Date()
                                    )
                                    // The write runs in a new coroutine scope that is not tied to
                                    // the worker, so cancelling the worker does not cancel a
                                    // pending insert.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        geoPointsDatabase.geoPointsDao().addGeoPoints(geoPoint)
                                    }
                                }
                            }

                            override fun needPermissions(permissions: Array<String>) {
                            }
                        })


                }

                delay(period)
            }
        } catch (e: Throwable) {
            // Cancellation is passed on; other errors end the work with a failure result
            if (e is CancellationException) throw e
            return Result.failure()
        }
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(NOTIFICATION_ID, createNotification())
    }

    private fun createNotification(): Notification {
        return NotificationUtil.createServiceNotification(
            applicationContext, R.string.geotrack_get_location, "Background Task", null
        )
    }

}
