package ru.privitro.wrs.documentapplications.domain.models

import java.util.Date

class DatePeriod(val from: Date?, toDate: Date?) {

    val to: Date?

    init {
        // to never precedes from: from=10, toDate=5 gives to=10; if either is null, toDate is
        // kept.
        to = if (toDate == null || from == null || from.time < toDate.time) {
            toDate
        } else {
            from
        }
    }

    /**
     * A null argument keeps the current date, so copy cannot clear one.
     */
    fun copy(newFrom: Date? = null, newTo: Date? = null): DatePeriod =
            if (newFrom != null) {
                DatePeriod(newFrom, newTo ?: to)
            } else {
                DatePeriod(from, newTo ?: to)
            }
}
