package ru.privitro.wrs.core.util.date

import `j$`.util.DesugarTimeZone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val UTC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
const val SHORT_DATE_FORMAT_ISO = "yyyy-MM-dd"
const val FULL_DATE_WITH_TIME_FORMAT = "dd.MM.yyyy HH:mm"
const val FULL_DATE_FORMAT = "dd.MM.yyyy"
const val CREATE_CHECKLIST_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
const val INPUT_DATE_FORMAT = "dd-MM-yyyy"
const val BASIC_ISO_DATE_FORMAT = "yyyyMMdd"
const val BARCODE_DATE_FORMAT = "yyyyMMdd"

fun getParsedDateString(textDate: String, inputFormat: String, outputFormat: String): String {
    var value = textDate
    try {
        val format = SimpleDateFormat(inputFormat, Locale.getDefault())
        val date = format.parse(textDate)
        value = SimpleDateFormat(outputFormat, Locale.getDefault()).format(date)
    } catch (e: Exception) {
    }
    return value
}

fun getStringDate(date: Date, format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(date)
}

fun String.parseDate(dateFormat: String): Date? {
    return try {
        SimpleDateFormat(dateFormat, Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        null
    }
}

fun String.toLongDate(dateFormat: String): Long {
    val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
    return sdf.parse(this).time
}

fun Long.getUtcStringDateTime(): String {
    val utcFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    utcFormat.timeZone = DesugarTimeZone.getTimeZone("UTC")
    return utcFormat.format(this)
}
