/*
 * Lightweight box value holding the data matrix code and status of a stored box entity.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxEntity

data class SimpleBox(
    val dataMatrix: String,
    val status: BoxStatus
) {
    companion object {
        /**
         * Copies dataMatrix and status from the entity unchanged.
         */
        fun mapFromLocal(local: BoxEntity): SimpleBox {
            return SimpleBox(
                dataMatrix = local.dataMatrix,
                status = local.status
            )
        }
    }
}
