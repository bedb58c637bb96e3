/*
 * Serializable equipment record; every one of its four fields is nullable and may hold null.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.serialization.Serializable

@Serializable
data class TaskEquipmentResponseDTO(
    val code: Int?,
    val name: String?,
    val comment: String?,
    val value: Int?
)
