/*
 * Formats and parses dates with a fresh SimpleDateFormat per call, using the default locale and
 * time zone.
 */
package ru.privitro.barcode.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

const val DATE_WITH_TIME = "dd.MM.yyyy HH:mm"
const val DATE_TIME_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"
const val SIMPLE_DATE_FORMAT = "dd.MM.yyyy"

fun Date.toString(format: String): String? {
    return SimpleDateFormat(format).format(this)
}

@Throws(ParseException::class)
fun dateFromString(stringDate: String, format: String): Date? {
    return SimpleDateFormat(format).parse(stringDate)
}
