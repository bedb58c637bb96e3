/*
 * Value object holding response, parent task and shop ids plus a closed flag.
 */
package ru.privitro.wrs.manualTasks.event

data class ShowCheckExpirationDates(
    val responseId: Long,
    val parentTaskId: Long,
    val isTaskClosed: Boolean,
    val shopId: Long
)
