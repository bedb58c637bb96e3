/*
 * Holds hours and minutes in 24-hour form, read from the current clock or from a timestamp in the
 * default time zone. It formats them as HH:mm, and a separate placeholder string is available when
 * no value is wanted.
 */
package ru.privitro.wrs.supplies.domain.model

import java.util.Calendar

data class SelectedTime(
    val hours: Int = 0,
    val minutes: Int = 0
) {
    companion object {
        fun now(): SelectedTime {
            val calendar = Calendar.getInstance()
            return SelectedTime(
                hours = calendar.get(Calendar.HOUR_OF_DAY),
                minutes = calendar.get(Calendar.MINUTE)
            )
        }

        fun fromMillis(millis: Long): SelectedTime {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            return SelectedTime(
                hours = calendar.get(Calendar.HOUR_OF_DAY),
                minutes = calendar.get(Calendar.MINUTE)
            )
        }

        fun emptyStringTime(): String {
            // Has the same five-character width as a stringTime result.
            return "--:--"
        }
    }

    val stringTime: String
        get() {
            // Pads single digits, so 7 hours and 5 minutes give "07:05".
            val hours = if (hours.toString().length == 1) "0$hours" else "$hours"
            val minutes = if (minutes.toString().length == 1) "0$minutes" else "$minutes"
            return "$hours:$minutes"
        }
}
