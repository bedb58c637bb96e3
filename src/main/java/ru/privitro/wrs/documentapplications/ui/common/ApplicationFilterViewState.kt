package ru.privitro.wrs.documentapplications.ui.common

import java.util.Date

/**
 * One-off states of the filter screen.
 */
sealed class ApplicationFilterViewState {
    /** Opens the date picker on date for the period's start (isStartDate) or end. */
    data class ShowDatePickerDialog(val date: Date?, val isStartDate: Boolean) : ApplicationFilterViewState()

    /** The filter is applied; the screen closes. */
    object Finish : ApplicationFilterViewState()
}
