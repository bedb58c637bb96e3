/*
 * Keeps meter readings in step between a SAP-backed remote api and a Room database. Meter codes
 * come from the remote side and are stored as MeterData rows. Those rows are updated locally
 * through setIndication and setNote, observed as LiveData, and sent back with sendMetersData.
 * Server-side readings replace local rows in updateMetersDataFromResponse, and rows of manual
 * tasks that no longer exist are pruned. Both of those run their deletes and inserts in one
 * transaction, split into batches of DB_CHUNK_SIZE.
 */
package ru.privitro.wrs.repository

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import retrofit2.HttpException
import ru.privitro.wrs.data.local.MetersDatabase
import ru.privitro.wrs.data.remote.MetersDataApi
import ru.privitro.wrs.domain.exception.SapException
import ru.privitro.wrs.domain.model.entity.MeterData
import ru.privitro.wrs.domain.model.remote.MeterDataRemote
import ru.privitro.wrs.domain.model.remote.MetersDataRequest
import ru.privitro.wrs.domain.model.remote.RfcGetMetersRequest

class MetersDataRepository(
    private val api: MetersDataApi,
    private val db: MetersDatabase,
) {
    suspend fun getMeterCodes(objectNumber: String): List<String> {
        api.getMeters(RfcGetMetersRequest.create(objectNumber)).apply {
            // A non-null error in the response aborts with SapException before any code is
            // returned.
            error?.let { throw SapException(it) }
            return meters.map { it.meterCode }
        }
    }

    suspend fun addMeters(taskId: Long, manualTaskId: Long, codes: List<String>) {
        // Each code becomes one row with its last two constructor arguments null. For example,
        // codes ["A","B"] give two rows sharing the same taskId and manualTaskId.
        val metersData = codes.map { MeterData(taskId, manualTaskId, it, null, null) }
        db.meterDataDao.insert(metersData)
    }

    fun getMetersLiveData(taskId: Long): LiveData<List<MeterData>> =
        db.meterDataDao.getMetersLiveDataBy(taskId)

    fun getMetersLiveData(taskId: Long, codes: List<String>): LiveData<List<MeterData>> =
        db.meterDataDao.getMetersLiveDataBy(taskId, codes)

    suspend fun getMetersDataCount(taskId: Long): Int = db.meterDataDao.getMetersCountBy(taskId)

    suspend fun getFilledMetersData(taskId: Long, codes: List<String>): List<MeterData> =
        db.meterDataDao.getFilledMetersBy(taskId, codes)

    suspend fun setIndication(taskId: Long, meterCode: String, indication: Double?) {
        db.meterDataDao.setIndication(taskId, meterCode, indication)
    }

    suspend fun setNote(taskId: Long, meterCode: String, note: String?) {
        db.meterDataDao.setNote(taskId, meterCode, note)
    }

    suspend fun sendMetersData(taskId: Long, list: List<MeterDataRemote>) {
        with(api.sendMetersData(MetersDataRequest(taskId, list))) {
            // A 403 whose x-error-text header is non-empty becomes a SapException carrying the
            // Base64-decoded header text. Any other unsuccessful response becomes an
            // HttpException, and success returns normally.
            val headerXErrorText = headers()[HEADER_X_ERROR_TEXT]
            when {
                code() == 403 && !headerXErrorText.isNullOrEmpty() -> throw SapException(
                    String(Base64.decode(headerXErrorText, Base64.DEFAULT))
                )
                !isSuccessful -> throw HttpException(this)
            }
        }
    }

    // Удаляет записи счетчиков ручных задач, которых нет в списке актуальных
    suspend fun deleteMeterDataOfDeletedManualTask(actualManualTaskIds: List<Long>) =
        db.withTransaction {
            // Stored manual task ids missing from actualManualTaskIds are deleted in batches of
            // 500. For example, stored [1,2,3] with actual [2] deletes the rows of tasks 1 and 3.
            db.meterDataDao.getUniqueManualTaskIds()
                .filter { !actualManualTaskIds.contains(it) }
                .chunked(DB_CHUNK_SIZE).forEach { db.meterDataDao.deleteByTaskIds(it) }
        }

    // Загружает данные счетчиков с сервера и заменяет ими локальные записи
    suspend fun updateMetersDataFromResponse(meterExecutableWithManualIds: Map<Long, Long>) {
        // All network fetches run first, outside the transaction, so a failing request throws
        // before any local row is deleted.
        val metersData = meterExecutableWithManualIds.flatMap { (executableId, manualTaskId) ->
            api.getMetersDataFromResponse(executableId)
                .map { MeterData.mapFromRemote(manualTaskId, executableId, it) }
        }
        // Rows for the executable ids are deleted before the fresh ones are inserted, so they are
        // replaced rather than duplicated. A failure part-way rolls the whole transaction back.
        db.withTransaction {
            meterExecutableWithManualIds.keys.chunked(DB_CHUNK_SIZE).forEach {
                db.meterDataDao.deleteByResponseIds(it)
            }
            metersData.chunked(DB_CHUNK_SIZE).forEach { db.meterDataDao.insert(it) }
        }
    }

    suspend fun deleteAll() {
        db.meterDataDao.deleteAll()
    }

    companion object {
        private const val HEADER_X_ERROR_TEXT = "x-error-text"
        /**
         * Batch size for both the id lists and the inserts, which keeps the parameter count of
         * each statement bounded.
         */
        private const val DB_CHUNK_SIZE = 500
    }

}
