/*
 * Keeps modified markers for tasks and for monitoring events in setting_task, read and written as
 * if the table held one row. insertAll must create that row before the save calls have any effect.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.privitro.wrs.core.model.SettingsTasks

@Dao
interface SettingsTasksDao {
    @Query("SELECT modified FROM setting_task") // FIXME чтение не по ID
    suspend fun getModified(): String?

    @Query("SELECT COUNT(*) FROM setting_task")
    suspend fun getCountModified(): Int?

    @Query("SELECT modifiedMonitoringEvents FROM setting_task")
    suspend fun getModifiedMonitoringEvents(): String?

    @Query("delete from setting_task")
    fun deleteAll()

    /**
     * Updates every row because there is no WHERE clause, and on an empty table nothing is stored.
     */
    @Query("UPDATE setting_task SET modified = :modified")
    fun saveModified(modified: String?)

    @Query("UPDATE setting_task SET modifiedMonitoringEvents = :modified")
    fun saveModifiedMonitoringEvents(modified: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(settingsTasks: SettingsTasks)
}
