/*
 * Checklist screen state; the view model sets isLoading while a delete runs.
 */
package ru.privitro.wrs.ui.list.presentation.state

class ChecklistsState (
    val isLoading: Boolean = false,
)
