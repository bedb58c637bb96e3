/*
 * Room row pairing a task id and local path with a comment and a sent flag.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity

@Entity(
        tableName = "mrmphoto",
        primaryKeys = ["taskId", "localUrl"]
)
data class MrmPhotoDBO (
        val taskId: Long,
        val localUrl: String,
        val comment: String,
        val isSend: Boolean
)
