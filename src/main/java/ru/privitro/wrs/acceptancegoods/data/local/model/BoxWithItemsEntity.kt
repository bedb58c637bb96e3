/*
 * Room result that pairs a box with the items whose boxDataMatrix matches its dataMatrix. The
 * order number plays no part in the match.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Embedded
import androidx.room.Relation

data class BoxWithItemsEntity(
    @Embedded
    val box: BoxEntity,

    @Relation(
        entity = ItemEntity::class,
        parentColumn = "dataMatrix",
        entityColumn = "boxDataMatrix"
    )
    val items: List<ItemEntity>,
)
