/*
 * Value object bundling a response id, a parent task id and a closed flag.
 */
package ru.privitro.wrs.manualTasks.event

data class ShowAddExpirationDates(
    val responseId: Long,
    val parentTaskId: Long,
    val isTaskClosed: Boolean
)
