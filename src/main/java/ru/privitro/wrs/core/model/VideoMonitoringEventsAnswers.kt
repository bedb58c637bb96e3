/*
 * Room entity for answer options, keyed by answerId; typeId ties each answer to a
 * VideoMonitoringEvents row by value only, with no declared foreign key.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "videoMonitoringEventsAnswers")
data class VideoMonitoringEventsAnswers(
    @PrimaryKey
    val answerId: Long,
    val answerName: String,
    val active: Boolean,
    val modifiedAt: String,
    val typeId: Long
)
