/*
 * Names the date and time patterns, in SimpleDateFormat syntax, that the date extension functions
 * accept.
 */
package ru.privitro.wrs.goodsordering.util

enum class DateFormat(val format: String) {
    DATE("dd.MM.yyyy"),
    TIME("HH:mm"),
    ISO8601("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
    SUPPLIER_TIME("HHmmss"),
    SUPPLIER_DATE("yyyyMMdd")
}
