/*
 * Formats epoch-millisecond timestamps as date strings in the device's default locale, optionally
 * swapping the pattern's dash separator for another.
 */
package ru.privitro.wrs.transaction.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DATE_TIME_TZ: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"
const val DEFAULT_SEPARATOR: String = "-"
const val DEFAULT_DATE_PATTERN: String = "dd-MM-yyyy"

fun Long.toDateString(separator: String = "", pattern: String = DEFAULT_DATE_PATTERN): String {
    var datePattern = pattern
    // An empty separator keeps the pattern as given; for example, separator "/" turns dd-MM-yyyy
    // into dd/MM/yyyy.
    if (separator.isNotEmpty())
        datePattern = pattern.replace(DEFAULT_SEPARATOR, separator)

    val fmt = SimpleDateFormat(datePattern, Locale.getDefault())
    return fmt.format(Date(this))
}
