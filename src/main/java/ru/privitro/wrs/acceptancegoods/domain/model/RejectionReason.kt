/*
 * Domain rejection reason built from its local entity, plus a mutable selected flag.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.data.local.model.RejectionReasonEntity

data class RejectionReason(
    val id: Long,
    val name: String,
    val type: RejectionType,
    var selected : Boolean = false
) {
    companion object {
        fun mapFromLocal(entity: RejectionReasonEntity): RejectionReason {
            // Selection is not taken from the entity, so every mapped reason starts unselected.
            return RejectionReason(id = entity.id, name = entity.name, type=entity.type)
        }
    }
}
