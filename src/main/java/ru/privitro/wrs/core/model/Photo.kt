/*
 * Room row for one photo taken for a checklist question; updating or deleting the parent checklist
 * cascades to it.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
        tableName = "photo",
        primaryKeys = ["questionId", "checklistId", "time"],
        foreignKeys = [
            ForeignKey(
                    entity = Checklist::class,
                    parentColumns = ["id"],
                    childColumns = ["checklistId"],
                    onUpdate = ForeignKey.CASCADE,
                    onDelete = ForeignKey.CASCADE
            )]
)
/**
 * Time is part of the key, so several photos of one question in one checklist differ only by
 * timestamp.
 */
data class Photo(
        val checklistId: Long,
        val questionId: Long,
        val time: Long,
        val uuid: String,
        val delivered: Boolean,
        val externalUid: String?
)
