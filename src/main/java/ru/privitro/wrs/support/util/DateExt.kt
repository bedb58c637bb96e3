/*
 * Formats Dates to text and parses text back to Dates with the patterns held in DateFormat. When
 * no pattern is given, both use VIEW_YEAR. Each call builds a new SimpleDateFormat with the
 * device's default locale, so month names from MMMM follow the device language.
 */
package ru.privitro.wrs.support.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val VIEW_DATE_FORMAT_YEAR = "dd MMMM yyyy"
private const val VIEW_DATE_FORMAT = "dd MMMM"
private const val JIRA_DATE_FORMAT = "yyyy-MM-dd"
private const val DATE_ADAPTER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
private const val ISO8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

fun Date.format(dateFormat: DateFormat = DateFormat.VIEW_YEAR): String {
    return SimpleDateFormat(dateFormat.format, Locale.getDefault()).format(this)
}

/**
 * Returns null instead of throwing when the text does not fit the chosen pattern.
 */
fun String.parseDate(dateFormat: DateFormat = DateFormat.VIEW_YEAR): Date? {
    return try {
        SimpleDateFormat(dateFormat.format, Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        null
    }
}
