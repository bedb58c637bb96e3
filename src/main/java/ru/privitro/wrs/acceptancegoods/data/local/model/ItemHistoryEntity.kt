/*
 * Room table that logs each item scan for an order: the box and item codes, whether the item was
 * found, and when it was scanned. Deleting the order deletes its log rows.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "item_history",
    foreignKeys = [
        ForeignKey(
            entity = OrderEntity::class,
            parentColumns = ["number"],
            childColumns = ["orderNumber"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ItemHistoryEntity(
    val orderNumber: String,
    val localcode: String? = null,
    val boxDataMatrix: String,
    val itemDataMatrix: String,
    val found: Boolean,
    val scanDateTime: String,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
