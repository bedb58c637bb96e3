/*
 * Holds a picked calendar date with optional lower and upper bounds in epoch milliseconds. It is
 * built from the current time or from a timestamp in the default time zone, and is shown as
 * day.month.year.
 */
package ru.privitro.wrs.supplies.domain.model

import java.util.Calendar

/**
 * month is zero-based as in Calendar.MONTH, so January is 0 and stringDate adds one before
 * printing.
 */
data class SelectedDate(
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    val minDate: Long? = null,
    val maxDate: Long? = null,
) {

    companion object {
        fun now(): SelectedDate {
            val calendar = Calendar.getInstance()

            // Truncating to 00:00:00.000 and then subtracting 24 hours gives midnight at the start
            // of yesterday.
            val minCalendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.HOUR_OF_DAY, -24) // 1 день в прошлом
            }

            // Midnight plus 23:59:59.999 gives the last millisecond of today, so the bounds span
            // yesterday and today.
            val maxCalendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.HOUR_OF_DAY, 23) // плюс 23,59 часа сегодняшнего дня
                add(Calendar.MINUTE, 59)
                add(Calendar.SECOND, 59)
                add(Calendar.MILLISECOND, 999)
            }

            return SelectedDate(
                year = calendar.get(Calendar.YEAR),
                month = calendar.get(Calendar.MONTH),
                day = calendar.get(Calendar.DAY_OF_MONTH),
                minDate = minCalendar.timeInMillis,
                maxDate = maxCalendar.timeInMillis
            )
        }

        /**
         * Only the date part of millis is kept; the bounds are passed through unchanged and are
         * not checked against it.
         */
        fun fromMillis(
            millis: Long,
            minDate: Long? = null,
            maxDate: Long? = null
        ): SelectedDate {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis

            return SelectedDate(
                year = calendar.get(Calendar.YEAR),
                month = calendar.get(Calendar.MONTH),
                day = calendar.get(Calendar.DAY_OF_MONTH),
                minDate = minDate,
                maxDate = maxDate
            )
        }
    }

    val stringDate: String
        get() {
            // Single digits get a leading zero: day 5 with month 0 gives "05.01", while the year
            // is printed as is.
            val day = if (day.toString().length == 1) "0$day" else "$day"
            val month = if ((month + 1).toString().length == 1)
                "0${month + 1}"
            else
                "${month + 1}"
            return "$day.$month.$year"
        }
}
