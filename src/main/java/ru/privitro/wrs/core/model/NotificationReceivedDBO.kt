/*
 * Room row recording a received message id and its receipt time, kept as text.
 */
package ru.privitro.wrs.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notificationsReceived")
data class NotificationReceivedDBO(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        @ColumnInfo(name = "messageId")
        val messageId: Long,
        @ColumnInfo(name = "receivedAt")
        val receivedAt: String
)
