/*
 * Marks calendar days with a small dot. The calendar asks shouldDecorate about each day, and
 * decorate adds a DotSpan of radius 5 in the given colour to the matching days.
 */
package ru.privitro.wrs.scheduler.presentation.widget

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

/**
 * Decorate days of month with dots
 */
internal class DayEventDecorator(private val color: Int, private val days: Set<CalendarDay>) :
    DayViewDecorator {

    /**
     * Matching relies on CalendarDay equality in the set, so an empty set decorates no day.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return days.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(5f, color))
    }

}
