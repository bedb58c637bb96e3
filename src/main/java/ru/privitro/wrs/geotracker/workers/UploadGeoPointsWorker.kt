package ru.privitro.wrs.geotracker.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.geotracker.database.GeoPointsDatabase
import ru.privitro.wrs.geotracker.logException
import ru.privitro.wrs.geotracker.mapper.GeoPointMapper
import ru.privitro.wrs.geotracker.network.APIInterface
import ru.privitro.wrs.geotracker.preferences.PreferencesManager

/**
 * Periodic upload of the geo points SetLocationWorker recorded. Sent points are deleted; on a
 * failed upload they stay stored and the work is retried.
 */
class UploadGeoPointsWorker(
    context: Context, parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    private val geoPointsDatabase: GeoPointsDatabase by inject()

    private val prefs: PreferencesManager by inject()

    private val mapper: GeoPointMapper by inject()

    override suspend fun doWork(): Result {
        // Nothing can be sent without a server and token: tracking is stopped or not set up.
        if (!prefs.isCorrect) return Result.success()

        val dao = geoPointsDatabase.geoPointsDao()
        val points = dao.getAllGeoPoints()
        if (points.isEmpty()) return Result.success()

        return try {
            val request = points.map { mapper.entityToRequest(it, null, null) }
            APIInterface.create(prefs.host!!).sendGeoPoints(prefs.token!!, request)
            dao.deleteGeoPoints(points)
            Result.success()
        } catch (e: Throwable) {
            logException(e)
            Result.retry()
        }
    }
}
