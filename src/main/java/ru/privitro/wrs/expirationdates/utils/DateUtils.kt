/*
 * Formats a Date or an epoch-millisecond timestamp as text, using a SimpleDateFormat pattern and
 * the device's default locale.
 */
package ru.privitro.wrs.expirationdates.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DATE_PATTERN = "dd.MM.yyyy"

fun formatToPattern(date: Date, pattern: String): String {
    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    return formatter.format(date)
}

fun formatToPattern(date: Long, pattern: String): String = formatToPattern(Date(date), pattern)
