/*
 * One equipment row; the primary key is (code, taskId), so manualTaskId plays no part in
 * uniqueness.
 */
package ru.privitro.wrs.reporting.data.local.model

import androidx.room.Entity

@Entity(tableName = "equipment", primaryKeys = ["code", "taskId"])
data class EquipmentEntity(
    val code: Long,
    val taskId: Long,
    val manualTaskId: Long,
    val name: String,
    val value: Long? = null,
    val comment: String? = null
)
