package ru.privitro.wrs.model

import java.util.Calendar
import java.util.Date

/**
 * Bounds of the preset date ranges of the task filters, in local time. A day starts at
 * 00:00:00.000 and ends at 23:59:59.999, so a preset compares equal to a stored bound.
 */
object DatesFilterHelper {

    /**
     * Start of the day 30 days before today, in ms.
     */
    val date30DaysAgo: Long
        get() = startOfDay(-30).time

    fun getDateToday(): Date = startOfDay(0)

    fun getDateTodayTo(): Date = endOfDay(0)

    fun getDateTomorrow(): Date = startOfDay(1)

    fun getDateTomorrowTo(): Date = endOfDay(1)

    fun getDateYesterdayFrom(): Date = startOfDay(-1)

    fun getDateYesterdayTo(): Date = endOfDay(-1)

    /**
     * The end of the day that contains time (ms), used as the upper bound of a chosen range.
     */
    fun getCustomDate(time: Long): Date = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time

    private fun startOfDay(daysFromToday: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, daysFromToday)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun endOfDay(daysFromToday: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, daysFromToday)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time
}
