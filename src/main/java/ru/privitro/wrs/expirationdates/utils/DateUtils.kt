package ru.privitro.wrs.expirationdates.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DATE_PATTERN = "dd.MM.yyyy"

fun Date.formatToPattern(pattern: String): String {
    // A new formatter is built on every call because SimpleDateFormat is not thread-safe; the
    // default locale is read at call time.
    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    return formatter.format(this)
}

fun Long.formatToPattern(pattern: String): String = Date(this).formatToPattern(pattern)
