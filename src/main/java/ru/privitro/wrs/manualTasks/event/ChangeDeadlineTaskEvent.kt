/*
 * Immutable value holding a new deadline as a Long together with the target task id.
 */
package ru.privitro.wrs.manualTasks.event

data class ChangeDeadlineTaskEvent(val newDeadlineDate: Long, val taskId: Long)
