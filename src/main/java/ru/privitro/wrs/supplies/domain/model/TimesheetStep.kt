/*
 * Four singleton steps in a sealed hierarchy, so when-matching needs no else.
 */
package ru.privitro.wrs.supplies.domain.model

sealed class TimesheetStep {
    object Arrive: TimesheetStep()
    object StartUnloading: TimesheetStep()
    object EndUnloading: TimesheetStep()
    object Departure: TimesheetStep()
}
