/*
 * Flags whether a routed task may return to execution or close.
 */
package ru.privitro.wrs.manualTasks.domain.model

data class RoutedTasksPermissions(
    val canReturnToExecution: Boolean,
    val canClose: Boolean
)
