/*
 * Converts a timestamp in the year-month-day hour:minute:second layout into day.month.year, and
 * returns the input unchanged when it cannot be parsed.
 */
package ru.privitro.wrs.onlineorders.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private const val DATE_FORMAT_INPUT = "yyyy-MM-dd' 'HH:mm:ss"
private const val DATE_FORMAT_SIMPLE = "dd.MM.yyyy"

fun String.getFormattedDate(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat(DATE_FORMAT_INPUT, Locale.getDefault())
        // A string whose start does not match the pattern throws ParseException, and the catch
        // returns the original text; trailing characters after the seconds are ignored.
        simpleDateFormat.parse(this)?.let { dateParsed ->
            val simpleDateFormatOutput =
                SimpleDateFormat(DATE_FORMAT_SIMPLE, Locale.getDefault())
            return simpleDateFormatOutput.format(dateParsed)
        }
        return this
    } catch (e: ParseException) {
        this
    }
}
