/*
 * Copies a stored item's data matrix string and verified flag into a plain domain value through
 * the companion mapper.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.acceptancegoods.data.local.model.ItemEntity

data class SimpleItem(
    val dataMatrix: String,
    val verified: Boolean
) {
    companion object {
        fun mapFromLocal(local: ItemEntity) = SimpleItem(
            dataMatrix = local.dataMatrix,
            verified = local.verified
        )
    }
}
