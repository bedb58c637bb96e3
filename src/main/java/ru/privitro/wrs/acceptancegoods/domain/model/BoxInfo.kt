/*
 * Pairs one box with its items, built from a BoxWithItemsEntity by mapping the box and each item
 * through their own mapFromLocal.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.acceptancegoods.data.local.model.BoxWithItemsEntity

data class BoxInfo(
    val box: SimpleBox,
    val items: List<SimpleItem>
) {
    companion object {
        fun mapFromLocal(local: BoxWithItemsEntity) = BoxInfo(
            SimpleBox.mapFromLocal(local.box),
            local.items.map { SimpleItem.mapFromLocal(it) }
        )
    }
}
