/*
 * Stores one expiration date per row, tied to its good through good_id, so deleting the good also
 * deletes its dates by cascade.
 */
package ru.privitro.wrs.expirationdates.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "expiration_date",
    foreignKeys = [ForeignKey(
        entity = ExpirationDateGoodEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("good_id"),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * The default id of 0 lets Room generate the key on insert.
 */
data class ExpirationDateEntity (
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "good_id") val goodId: Long,
    @ColumnInfo(name = "date") val date: Long
)
