/*
 * Room entity with a composite key, so one task's question can hold several photos, each
 * distinguished by localUrl and carrying its own isSend flag.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity

@Entity(tableName = "weeklyphoto", primaryKeys = ["taskId", "questionId","localUrl"])
data class WeeklyPhotoDBO(
    val taskId: Long,
    val questionId: Long,
    val localUrl: String,
    val isSend: Boolean
)
