/*
 * Carries a count of tasks for each State, as a Long.
 */
package ru.privitro.wrs.ui.list.presentation.events

import ru.privitro.wrs.core.net.State

class UpdateTasksCountersEvent(
    val counters: Map<State, Long>
)
