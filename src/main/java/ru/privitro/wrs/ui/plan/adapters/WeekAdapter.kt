/*
 * Pages through the calendar weeks that cover firstDay to lastDay, one OneWeekFragment per week.
 * The constructor builds labels once: the range is widened to whole Monday-to-Sunday weeks, and
 * each week gets a "dd.MM - dd.MM" label and its Monday's time in millis. firstWeek holds the
 * index of the week that contains the current moment, and it stays 0 if now falls outside the
 * range.
 */
package ru.privitro.wrs.ui.plan.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.Calendar
import ru.privitro.wrs.ui.plan.OneWeekFragment

class WeekAdapter(fm: Fragment, private val firstDay: Calendar, private val lastDay: Calendar) :
    FragmentStateAdapter(fm) {

    class Week(val label: String, val firstWeekDay: Long)

    var firstWeek = 0
        private set
    val labels = mutableListOf<Week>()

    init {
        makeLabels()
    }

    private fun makeLabels() {
        labels.clear()
        lateinit var week: Pair<Calendar, Calendar>
        val now = Calendar.getInstance()

        // Extend the range to whole weeks, Monday through Sunday
        var first = (firstDay.clone() as Calendar)
        while (first.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            first.add(Calendar.DAY_OF_MONTH, -1)
        }

        val last = (lastDay.clone() as Calendar)
        while (last.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            last.add(Calendar.DAY_OF_MONTH, 1)
        }

        week = Pair(first.clone() as Calendar, (first.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 6)
        })

        // Loops while the week's Monday is before the widened Sunday. Example: a range from
        // Wednesday the 3rd to Tuesday the 9th widens to Monday the 1st through Sunday the 14th,
        // which gives weeks starting on the 1st and the 8th.
        while (week.first < last) {
            labels.add(
                Week(
                    label = String.format(
                        "%02d.%02d - %02d.%02d",
                        week.first.get(Calendar.DAY_OF_MONTH),
                        week.first.get(Calendar.MONTH) + 1,
                        week.second.get(Calendar.DAY_OF_MONTH),
                        week.second.get(Calendar.MONTH) + 1
                    ), firstWeekDay = week.first.timeInMillis
                )
            )
            // A week contains now when its Monday is at or before now and the next Monday is after
            // it; that Monday carries firstDay's time of day, not midnight.
            if (week.first <= now && (week.first.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) } > now)
                firstWeek = labels.size - 1
            // Shifting both calendars in place is fine because each stored Week kept only a string
            // and a millis value.
            week = Pair(week.first.apply { add(Calendar.DAY_OF_MONTH, 7) },
                week.second.apply { add(Calendar.DAY_OF_MONTH, 7) })
        }
    }

    override fun createFragment(position: Int): Fragment {
        return labels[position].let {
            // Each page gets the original bounds firstDay and lastDay, not the widened ones.
            OneWeekFragment.getInstance(it.label, it.firstWeekDay, firstDay.timeInMillis, lastDay.timeInMillis)
        }
    }

    override fun getItemCount(): Int = labels.size
}
