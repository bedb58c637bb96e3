/*
 * Room queries over the meter_data table, keyed mostly by responseId and meter code. Reads come
 * back either as LiveData lists sorted by code, which Room re-emits when the table changes, or as
 * one-shot suspend results. Writes update the indication or note of one code, insert batches while
 * keeping existing rows, and delete by task ids, by response ids or everything.
 */
package ru.privitro.wrs.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.privitro.wrs.domain.model.entity.MeterData

@Dao
interface MeterDataDao {

    @Query("SELECT * FROM meter_data WHERE responseId = :responseId ORDER BY code ASC")
    fun getMetersLiveDataBy(responseId: Long): LiveData<List<MeterData>>

    @Query(
        "SELECT * FROM meter_data WHERE responseId = :responseId AND code IN (:codes) ORDER BY code " +
                "ASC"
    )
    /**
     * With an empty codes list the IN clause matches nothing, so an empty list is emitted.
     */
    fun getMetersLiveDataBy(responseId: Long, codes: List<String>): LiveData<List<MeterData>>

    /**
     * A meter counts as filled only when indication is non-null, so passing null to setIndication
     * removes it from this result.
     */
    @Query("SELECT * FROM meter_data WHERE responseId = :responseId AND code IN (:codes) AND indication IS NOT NULL ORDER BY code ASC")
    suspend fun getFilledMetersBy(responseId: Long, codes: List<String>): List<MeterData>

    @Query("SELECT COUNT(*) FROM meter_data WHERE responseId = :responseId")
    suspend fun getMetersCountBy(responseId: Long): Int

    /**
     * Every row with this responseId and code is updated; if none matches, nothing changes.
     */
    @Query("UPDATE meter_data SET indication = :indication WHERE responseId = :responseId AND code = :code")
    suspend fun setIndication(responseId: Long, code: String, indication: Double?)

    /**
     * IGNORE skips rows that clash on the key or a unique constraint, so readings and notes
     * already stored are kept rather than overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(meterData: List<MeterData>)

    @Query("UPDATE meter_data SET note = :note WHERE responseId = :responseId AND code = :code")
    suspend fun setNote(responseId: Long, code: String, note: String?)

    @Query("DELETE FROM meter_data")
    suspend fun deleteAll()

    /**
     * Each taskId appears once, in no guaranteed order since there is no ORDER BY.
     */
    @Query("SELECT DISTINCT taskId FROM meter_data")
    suspend fun getUniqueManualTaskIds(): List<Long>

    @Query("DELETE FROM meter_data WHERE taskId IN (:taskIds)")
    suspend fun deleteByTaskIds(taskIds: List<Long>)

    @Query("DELETE FROM meter_data WHERE responseId IN (:responseIds)")
    suspend fun deleteByResponseIds(responseIds: List<Long>)
}
