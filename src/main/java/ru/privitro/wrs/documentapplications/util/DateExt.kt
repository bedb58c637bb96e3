package ru.privitro.wrs.documentapplications.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val CALENDAR_DATE_PATTERN = "dd.MM.yyyy"

/**
 * The date as text in pattern, with the device's default locale and time zone.
 */
fun Date.formatToPattern(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * The date as shown in the date fields, dd.MM.yyyy; an empty string for no date.
 */
fun Date?.toCalendarDate(): String = this?.formatToPattern(CALENDAR_DATE_PATTERN).orEmpty()
