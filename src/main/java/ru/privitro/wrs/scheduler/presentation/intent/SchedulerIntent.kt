/*
 * Actions sent from the scheduler screen: load the initial data, or open a clicked day event using
 * the hosting activity and fragment.
 */
package ru.privitro.wrs.scheduler.presentation.intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ru.privitro.wrs.scheduler.domain.model.DayEvent

sealed class SchedulerIntent {
    object LoadInitial : SchedulerIntent()
    class DayEventClicked(
        val displayName: String,
        val dayEvent: DayEvent,
        val activity: FragmentActivity,
        val fragment: Fragment
    ) : SchedulerIntent()
}
