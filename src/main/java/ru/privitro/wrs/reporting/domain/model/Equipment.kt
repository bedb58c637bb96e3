/*
 * Domain copy of an equipment row; value and comment stay null until filled.
 */
package ru.privitro.wrs.reporting.domain.model

import ru.privitro.wrs.reporting.data.local.model.EquipmentEntity

data class Equipment(
    val code: Long,
    val taskId: Long,
    val manualTaskId: Long,
    val name: String,
    val value: Long? = null,
    val comment: String? = null
) {
    companion object {
        /**
         * Copies each EquipmentEntity field one to one, with no defaults applied.
         */
        fun mapFromLocal(
            local: EquipmentEntity
        ) = Equipment(
            local.code,
            local.taskId,
            local.manualTaskId,
            local.name,
            local.value,
            local.comment
        )
    }
}
