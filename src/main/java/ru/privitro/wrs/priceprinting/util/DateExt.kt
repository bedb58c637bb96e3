/*
 * Formats and parses dates with the pattern and time zone taken from a DateFormat value,
 * defaulting to VIEW_DATE.
 */
package ru.privitro.wrs.priceprinting.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val API_DATE_FORMAT = "dd-MM-yyyy"
private const val API_CREATE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.S"
private const val VIEW_DATE_FORMAT = "dd.MM.yyyy"
private const val VIEW_DATE_TIME_FORMAT = "dd.MM.yyyy   HH:mm"

fun Date.format(dateFormat: DateFormat = DateFormat.VIEW_DATE): String {
    // A new SimpleDateFormat is built on each call with the device locale, so no formatter is
    // shared between threads.
    val dateFormatter = SimpleDateFormat(dateFormat.format, Locale.getDefault())
    dateFormatter.timeZone = dateFormat.timeZone
    return dateFormatter.format(this)
}

fun String.parseDate(dateFormat: DateFormat = DateFormat.VIEW_DATE): Date? {
    return try {
        val dateFormatter = SimpleDateFormat(dateFormat.format, Locale.getDefault())
        dateFormatter.timeZone = dateFormat.timeZone
        dateFormatter.parse(this)
    } catch (e: Exception) {
        null
    }
}
