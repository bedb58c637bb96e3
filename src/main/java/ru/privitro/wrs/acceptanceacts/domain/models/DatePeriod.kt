/*
 * Date range that may be open at either end, whose end is clamped so it never falls before its
 * start; equality and hashing compare only from and to.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

import java.util.Date

class DatePeriod
constructor(
    from: Date?,
    date: Date?
) : Unique {

    val from: Date? = from

    val to: Date? =
        if (date != null && from != null && from.time >= date.time) from
        else date

    // Open ends count as 0 and Long.MAX_VALUE, so a range with both ends null measures
    // Long.MAX_VALUE, while from 1000 to 4000 gives 3000.
    val rangeMillis = (to?.time ?: Long.MAX_VALUE) - (from?.time ?: 0L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as DatePeriod

        if (from != other.from) return false
        if (to != other.to) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from?.hashCode() ?: 0
        result = 31 * result + (to?.hashCode() ?: 0)
        return result
    }
}
