/*
 * Room entity for the setting_task table; the default id of 0 lets Room generate the key on
 * insert, and both modification strings may be null.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "setting_task")
data class SettingsTasks(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val modified: String? = null,
    val modifiedMonitoringEvents: String? = null,
)
