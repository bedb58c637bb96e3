/*
 * Helpers that build, format and parse kotlinx-datetime values, treating UTC as the reference zone
 * everywhere except the system-zone clock read in getLocalDateTimeInstance.
 */
package ru.privitro.wrs.core.util.date

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.format.char
import ru.privitro.wrs.core.util.recordException

/**
 * Reads the wall-clock time in the system zone and relabels it as UTC, so the result is shifted by
 * the zone offset: 12:00 at +03:00 yields 12:00Z.
 */
fun getLocalDateTimeInstance(): Instant {
    return Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .toInstant(TimeZone.UTC)
}

/**
 * With the default zeroBasedMonth, month 0 means January; pass false for 1-based months.
 */
fun dayStartInstantUtc(day: Int, month: Int, year: Int, zeroBasedMonth: Boolean = true): Instant =
    LocalDateTime(year, if (zeroBasedMonth) month+1 else month, day, 0, 0, 0, 0).toInstant(
        TimeZone.UTC
    )

fun getDateShortFormat(instant: Instant) = LocalDate.Format {
    dayOfMonth()
    char('.')
    monthNumber()
    char('.')
    year()
}
    .run {
        instant.toLocalDateTime(TimeZone.UTC).date.format(this)
    }

fun toDatetimeTextNoLocale(timestamp: Long): String {
    val value = Instant.fromEpochMilliseconds(timestamp).toLocalDateTime(TimeZone.UTC)
    with(value) {
        return String.format(
            "%02d-%02d-%04d %02d:%02d", dayOfMonth, monthNumber, year, hour, minute
        )
    }
}

fun String.UTCStringToEpochMilliseconds(): Long {
    return try {
        LocalDateTime.parse(this).toInstant(TimeZone.UTC).toEpochMilliseconds()
    } catch (e: Exception) {
        // Any parse failure is recorded and turned into 0, the epoch start.
        e.recordException()
        0
    }
}

fun convertTimestampToISO(timestamp: Long): String {
    // Преобразуем миллисекунды в Instant
    val instant = Instant.fromEpochMilliseconds(timestamp)
    // Преобразуем Instant в строку в формате ISO
    return instant.toString()
}
