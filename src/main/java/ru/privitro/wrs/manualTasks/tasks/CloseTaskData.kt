/*
 * Bundles a close outcome flag with nullable task and parent task ids.
 */
package ru.privitro.wrs.manualTasks.tasks

data class CloseTaskData(
    val runCatchingResult: Boolean,
    val taskId: Long?,
    val parentTaskId: Long?
    )
