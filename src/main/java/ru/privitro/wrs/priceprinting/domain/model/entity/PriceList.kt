/*
 * Stores price lists in Room, each a code range, goods name and date range owned by a print task
 * and deleted with it.
 */
package ru.privitro.wrs.priceprinting.domain.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "price_list",
    foreignKeys = [
        ForeignKey(
            entity = PrintTask::class,
            parentColumns = ["id"],
            childColumns = ["printTaskId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class PriceList(
    val localCodeFrom: String?,
    val localCodeTo: String?,
    val goodsName: String?,
    val dateFrom: Date?,
    val dateTo: Date?,
    @ColumnInfo(index = true) val printTaskId: Long, //Foreign key
    @PrimaryKey(autoGenerate = true) val id: Long = 0

)
