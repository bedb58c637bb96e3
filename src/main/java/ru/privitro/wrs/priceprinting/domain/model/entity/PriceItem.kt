/*
 * Stores price items in Room, each row owned by a print task through printTaskId, so deleting the
 * task deletes its items too; the price type's fields are flattened into this table as
 * priceType-prefixed columns.
 */
package ru.privitro.wrs.priceprinting.domain.model.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceTypeUI

@Entity(
    tableName = "price_item",
    foreignKeys = [
        ForeignKey(
            entity = PrintTask::class,
            parentColumns = ["id"],
            childColumns = ["printTaskId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class PriceItem(
    val localCodeFrom: String?,
    val localCodeTo: String?,
    val goodsName: String?,
    @Embedded(prefix = "priceType") val priceType: PriceTypeUI?,
    val dateFrom: Date?,
    val dateTo: Date?,
    val copyCount: Int,
    @ColumnInfo(index = true) val printTaskId: Long, //Foreign key
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
