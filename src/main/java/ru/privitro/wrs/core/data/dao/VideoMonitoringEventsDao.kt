/*
 * Stores video monitoring event types and their answers in two tables that share typeId. Each
 * table is cleared by its own call, so clearing both needs deleteAll and deleteAllAnswers.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.privitro.wrs.core.model.VideoMonitoringEvents
import ru.privitro.wrs.core.model.VideoMonitoringEventsAnswers

@Dao
interface VideoMonitoringEventsDao {

    /**
     * Inserts one event row and replaces any row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(answers: VideoMonitoringEvents)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllAnswers(answers: List<VideoMonitoringEventsAnswers>)

    @Query("SELECT * FROM videoMonitoringEventsAnswers WHERE typeId = :typeId")
    suspend fun getAllAnswers(typeId: Long): List<VideoMonitoringEventsAnswers?>?



    @Query("delete from videoMonitoringEvents")
    fun deleteAll()

    @Query("delete from videoMonitoringEventsAnswers")
    fun deleteAllAnswers()


    /**
     * A null typeId makes the comparison NULL, so no row matches and null is returned.
     */
    @Query("SELECT typeName FROM videoMonitoringEvents WHERE typeId = :typeId")
    suspend fun getTypeName(typeId: Long?): String?
}
