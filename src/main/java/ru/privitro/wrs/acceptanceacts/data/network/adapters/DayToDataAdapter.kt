/*
 * Converts Date values qualified with DayDate to and from day-month-year strings through one
 * shared formatter.
 */
package ru.privitro.wrs.acceptanceacts.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DayToDataAdapter(locale: Locale) {
    /**
     * SimpleDateFormat keeps mutable state, so every use below locks on this single instance.
     */
    private val format = SimpleDateFormat("dd-MM-yyyy", locale)

    @ToJson
    fun toJson(@DayDate date: Date?): String? {
        return date?.let { synchronized(format) { format.format(it) } }
    }

    @FromJson
    @DayDate
    fun fromJson(s: String?): Date? {
        // Text the pattern cannot parse throws ParseException, which is not caught here.
        return if (s != null) synchronized(format) { format.parse(s) }
        else null
    }
}
