/*
 * Room row for one item code within an order. The key is the code plus the order number, so the
 * same code can appear in several orders. Each row points to a box row in the same order, and
 * deleting that box also deletes its items.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Entity
import androidx.room.ForeignKey
import ru.privitro.wrs.acceptancegoods.common.fromBase64

@Entity(
    tableName = ItemEntity.tableName,
    primaryKeys = ["dataMatrix", "orderNumber"],
    foreignKeys = [
        ForeignKey(
            entity = BoxEntity::class,
            parentColumns = ["dataMatrix", "orderNumber"],
            childColumns = ["boxDataMatrix", "orderNumber"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ItemEntity(
    val dataMatrix: String,
    val orderNumber: String,
    val boxDataMatrix: String,
    val verified: Boolean
) {
    companion object {
        const val tableName = "items"

        /**
         * Only dataMatrix is Base64-decoded. The box code and the order number are stored exactly
         * as passed, and verified always starts false.
         */
        fun mapFromRemote(dataMatrix: String, boxDataMatrix: String, orderNumber: String) =
            ItemEntity(
                dataMatrix = dataMatrix.fromBase64(),
                orderNumber = orderNumber,
                boxDataMatrix = boxDataMatrix,
                verified = false
            )
    }
}
