/*
 * One task equipment entry with a numeric code, name, comment and integer value.
 */
package ru.privitro.wrs.manualTasks.domain.model

data class TaskEquipment(
    val code: Int,
    val name: String,
    val comment: String,
    val value: Int
)
