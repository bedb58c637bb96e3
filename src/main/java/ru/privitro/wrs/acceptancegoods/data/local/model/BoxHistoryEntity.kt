/*
 * Room row that logs one box scan in an order: the scanned code, whether it was found, and the
 * scan time. Rows are deleted along with their order.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "box_history",
    foreignKeys = [
        ForeignKey(
            entity = OrderEntity::class,
            parentColumns = arrayOf("number"),
            childColumns = arrayOf("orderNumber"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * The id defaults to 0, so Room generates it and repeated scans get separate rows.
 */
data class BoxHistoryEntity(
    val orderNumber: String,
    val localcode: String? = null,
    val dataMatrix: String,
    val found: Boolean,
    val scanDateTime: String,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L
)
