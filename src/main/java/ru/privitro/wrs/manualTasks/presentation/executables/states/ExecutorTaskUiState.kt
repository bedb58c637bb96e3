/*
 * Immutable UI state holding a single loading flag, false by default.
 */
package ru.privitro.wrs.manualTasks.presentation.executables.states

data class ExecutorTaskUiState (
    val isLoading : Boolean = false
)
