/*
 * Names the date patterns that the Date.format and String.parseDate extensions accept.
 */
package ru.privitro.wrs.support.util

enum class DateFormat(val format: String) {
    DATE("yyyy-MM-dd"),
    /**
     * XXX writes the zone as an ISO offset with a colon, while DATE_ADAPTER's Z writes it without
     * one.
     */
    DATE_TIME("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
    VIEW_YEAR("dd MMMM yyyy"),
    VIEW("dd MMMM"),
    DATE_ADAPTER("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
}
