/*
 * Room row for one queued photo, keyed by uid and taskId together.
 */
package ru.privitro.wrs.unsoldgoods.data.local.model

import androidx.room.Entity

@Entity(tableName = "delete_photo_queue", primaryKeys = ["uid", "taskId"])
data class DeletePhotoEntity(
    val uid: String,
    val taskId: Int
)
