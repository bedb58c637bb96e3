/*
 * Exact string checks against the Period codes, so a trimmed value such as "YEAR" returns false.
 */
@file:JvmName("PeriodKt")

package ru.privitro.wrs.documentapplications.domain.common

fun String.isYearPeriod(): Boolean {
    return this == Period.YEAR.value
}

fun String.isIntervalPeriod(): Boolean {
    return this == Period.INTERVAL.value
}
