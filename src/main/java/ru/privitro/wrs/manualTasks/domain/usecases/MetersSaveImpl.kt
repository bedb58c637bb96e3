/*
 * Replaces the stored meter readings of one response with fresh ones fetched from the API.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import androidx.room.withTransaction

import ru.privitro.wrs.data.local.MetersDatabase
import ru.privitro.wrs.data.remote.MetersDataApi
import ru.privitro.wrs.domain.model.entity.MeterData

class MetersSaveImpl(private val api: MetersDataApi, val db: MetersDatabase) :
    MetersSaveUseCase {

    override suspend fun execute(responseId: Long, taskId: Long) {

        // Fetched before the transaction opens, so a network error leaves stored readings
        // untouched.
        val metersData = api.getMetersDataFromResponse(responseId).map {
            MeterData.mapFromRemote(taskId, responseId, it)
        }

        // Both steps share one transaction, so a failed insert restores the old rows.
        db.withTransaction {
            with(db.meterDataDao) {
                deleteByResponseIds(listOf(responseId))
                insert(metersData)
            }
        }
    }
}
