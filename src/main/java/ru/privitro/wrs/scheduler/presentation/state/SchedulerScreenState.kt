/*
 * Snapshot of what the scheduler screen shows. Every field has a default, so
 * SchedulerScreenState() is a non-loading state with all data fields null.
 */
package ru.privitro.wrs.scheduler.presentation.state

import com.prolificinteractive.materialcalendarview.CalendarDay
import ru.privitro.wrs.scheduler.domain.model.DayEvent

class SchedulerScreenState(
    val isLoading: Boolean = false,
    val showEmptyMessage: Boolean = false,
    val shouldShowFab: Boolean = false,
    val dayEvents: List<DayEvent>? = null,
    val days: Set<CalendarDay>? = null,
    val monthName: String? = null,
    val selectedDate: CalendarDay? = null,
)
