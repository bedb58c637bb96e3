/*
 * Room row for one box of a good within an order. The primary key is the data matrix together with
 * the order number, so the same code can appear once per order. Deleting the parent good also
 * deletes its boxes.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.TypeConverters
import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.common.BoxStatusConverter
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.FullBoxResponse

@Entity(
    tableName = BoxEntity.tableName,
    primaryKeys = ["dataMatrix", "orderNumber"],
    foreignKeys = [
        ForeignKey(
            entity = GoodEntity::class,
            parentColumns = arrayOf("localcode"),
            childColumns = arrayOf("goodLocalcode"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Room stores the BoxStatus field through BoxStatusConverter.
 */
@TypeConverters(BoxStatusConverter::class)
data class BoxEntity(
    val dataMatrix: String,
    val goodLocalcode: String,
    val orderNumber: String,
    val itemsCount: Int,
    val status: BoxStatus,
    val boxId: Long,
    val reason: String? = null,
) {
    companion object {
        const val tableName = "boxes"

        /**
         * Builds a NEW box with no reason and takes the id from the response. itemsCount is the
         * number of item data matrixes, so three codes give 3.
         */
        fun mapFromRemote(
            remote: FullBoxResponse,
            boxDataMatrix: String,
            goodLocalcode: String,
            orderNumber: String,
        ): BoxEntity = BoxEntity(
            dataMatrix = boxDataMatrix,
            goodLocalcode = goodLocalcode,
            orderNumber = orderNumber,
            itemsCount = remote.itemDataMatrixes.size,
            status = BoxStatus.NEW,
            boxId = remote.id,
            reason = null,
        )
    }
}
