/*
 * Room entity for the videoMonitoringEvents table, one row per event type, keyed by typeId.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "videoMonitoringEvents")
data class VideoMonitoringEvents(
    @PrimaryKey
    val typeId: Long,
    val typeName: String
)
