/*
 * Defines the table of goods checked for expiration dates and a read model pairing a good with its
 * dates, which Room fills by matching id to good_id.
 */
package ru.privitro.wrs.expirationdates.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

@Entity(
    tableName = "expiration_date_good",
)
/**
 * orderDate, countWriteOff and isSold may be null; isSold is stored as an Int.
 */
class ExpirationDateGoodEntity (
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "task_id") val taskId: Long,
    @ColumnInfo(name = "manual_task_id") val manualTaskId: Long,
    @ColumnInfo(name = "order_number") val orderNumber: Int,
    @ColumnInfo(name = "order_date") val orderDate: Long?,
    @ColumnInfo(name = "local_code") val localCode: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "count_write_off") val countWriteOff: Int?,
    @ColumnInfo(name = "isSold") val isSold: Int?,
) {
    /**
     * Room gives a good with no matching date rows an empty list.
     */
    class WithExpirationDates(
        @Embedded
        val expirationDateGood: ExpirationDateGoodEntity,
        @Relation(
            parentColumn = "id",
            entityColumn = "good_id",
            entity = ExpirationDateEntity::class
        )
        var expirationDates: List<ExpirationDateEntity>
    )
}
