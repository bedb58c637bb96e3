/*
 * Room row for one good in an order, keyed by localcode alone. Deleting the order removes its
 * goods, and through the box foreign key their boxes too.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.FullGoodResponse

@Entity(
    tableName = "goods",
    foreignKeys = [
        ForeignKey(
            entity = OrderEntity::class,
            parentColumns = arrayOf("number"),
            childColumns = arrayOf("orderNumber"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class GoodEntity(
    @PrimaryKey
    val localcode: String,
    val barcode: String,
    val groupId: Long,
    val orderNumber: String,
    val name: String,
) {
    companion object {
        /**
         * Copies the server fields unchanged and attaches the order number that the caller passes
         * in.
         */
        fun mapFromRemote(remote: FullGoodResponse, orderNumber: String): GoodEntity = GoodEntity(
            localcode = remote.localcode,
            barcode = remote.barcode,
            groupId = remote.groupId,
            orderNumber = orderNumber,
            name = remote.name,
        )
    }
}
