/*
 * Room query result pairing one order with every GoodEntity whose orderNumber equals the order's
 * number.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Embedded
import androidx.room.Relation

data class OrderWithGoodsEntity(
    @Embedded
    val order: OrderEntity,

    @Relation(
        parentColumn = "number",
        entityColumn = "orderNumber",
        entity = GoodEntity::class
    )
    val goods: List<GoodEntity>
)
