/*
 * Date range whose to is never earlier than from when both ends are set.
 */
package ru.privitro.wrs.documentapplications.domain.models

import java.util.Date

class DatePeriod(val from: Date?, toDate: Date?) {

    val to: Date?

    init {
        // Example: from 10:00 with toDate 09:00 sets to = from.
        to = if (toDate == null || from == null || from.time < toDate.time) {
            toDate
        } else {
            from
        }
    }

    /**
     * Null arguments keep the current ends, so copy cannot clear either one.
     */
    fun copy(from: Date? = null, to: Date? = null): DatePeriod =
            if (from != null) {
                DatePeriod(from, to ?: this.to)
            } else {
                DatePeriod(this.from, to ?: this.to)
            }
}
