/*
 * Builds a DatePeriod with infix syntax; when the end is before the start, the period collapses to
 * start..start.
 */
@file:JvmName("DatePeriodKt")

package ru.privitro.wrs.acceptanceacts.domain.models

import java.util.Date

infix fun Date?.rangeTo(that: Date?) : DatePeriod

    = if (this != null && that != null && that.time < this.time) DatePeriod(this, this)
    else DatePeriod(this, that)
