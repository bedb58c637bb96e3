/*
 * Converts between Date and String using the patterns in DateFormat, with ISO 8601 plus
 * milliseconds and offset as the default. It also builds a localized label for an order's time
 * range.
 */
package ru.privitro.wrs.goodsordering.util

import android.content.res.Resources

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.privitro.wrs.goodsordering.R

private const val FORMAT_DATE = "dd.MM.yyyy"
private const val FORMAT_TIME = "HH:mm"
private const val FORMAT_ISO8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
private const val FORMAT_SUPPLIER_TIME = "HHmmss"
private const val FORMAT_SUPPLIER_DATE = "yyyyMMdd"

fun Date.format(dateFormat: DateFormat = DateFormat.ISO8601): String =
    SimpleDateFormat(dateFormat.format, Locale.getDefault()).format(this)

/**
 * Any parse failure yields null instead of throwing. Text that matches at the start but has
 * trailing characters still parses.
 */
fun String.parseDate(dateFormat: DateFormat = DateFormat.ISO8601): Date? {
    return try {
        SimpleDateFormat(dateFormat.format, Locale.getDefault()).parse(this)
    } catch (ex: Exception) {
        null
    }
}

/**
 * Both ends use the HH:mm pattern, so 9:05 and 17:30 reach the resource string as "09:05" and
 * "17:30".
 */
fun Resources.getFormattedOrderTime(from: Date, to: Date): String {
    val dateFormat = DateFormat.TIME
    return getString(
        R.string.goods_ord_format_order_time,
        from.format(dateFormat),
        to.format(dateFormat)
    )
}
