/*
 * Carries what is needed to pick a from or to date within optional bounds.
 */
package ru.privitro.wrs.priceprinting.domain.model.ui

import java.util.Date

data class SelectDateAction(
    val dateType: DateType,
    val initialDate: Date,
    val minDate: Date?,
    val maxDate: Date?
) {
    enum class DateType { FROM, TO }
}
