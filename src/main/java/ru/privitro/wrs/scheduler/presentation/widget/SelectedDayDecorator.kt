/*
 * Gives every calendar day the same selection drawable. shouldDecorate accepts all days, so
 * decorate applies the drawable to each one, and a null facade is ignored.
 */
package ru.privitro.wrs.scheduler.presentation.widget

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

internal class SelectedDayDecorator(private val selectionDrawable: Drawable) : DayViewDecorator {
    override fun decorate(facade: DayViewFacade?) {
        facade?.setSelectionDrawable(selectionDrawable)
    }

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return true
    }
}
