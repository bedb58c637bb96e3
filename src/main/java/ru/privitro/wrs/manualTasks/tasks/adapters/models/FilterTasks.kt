/*
 * Carries task filter criteria, and every field has a default, so a criterion that is not set
 * stays null or empty.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters.models

/**
 * Dates come as Long from/to pairs, and divisionIds is the only non-nullable field, defaulting to
 * an empty list.
 */
data class FilterTasks(
    val taskStatus: List<String>? = null,
    val name: String? = null,
    val author: String? = null,
    val executor: String? = null,
    val observer: String? = null,
    val executorLevels: String? = null,
    val createDateFrom: Long? = null,
    val createDateTo: Long? = null,
    val deadlineDateFrom: Long? = null,
    val deadlineDateTo: Long? = null,
    val grouped: Boolean? = null,
    val urgent: Boolean? = null,
    val sort: String? = null,
    val role: String? = null,
    val type: List<String>? = null,
    val overdue: Boolean? = null,
    val divisionIds: List<Int> = emptyList()
)
