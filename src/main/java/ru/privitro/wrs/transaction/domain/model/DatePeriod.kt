/*
 * A mutable pair of optional Long bounds for a date range.
 */
package ru.privitro.wrs.transaction.domain.model

data class DatePeriod(
    var from: Long? = null,
    var to: Long? = null
)
