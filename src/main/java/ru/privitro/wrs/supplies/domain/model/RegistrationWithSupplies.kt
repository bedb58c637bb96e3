/*
 * Holds one vehicle registration for supplies: car and driver details, the supply list, pallet
 * counts, display resource ids and four step timestamps, each with its own flag. The timestamps
 * form the ordered chain arrive, start unloading, end unloading, departure. The methods map a
 * TimesheetStep to its own time, to its neighbours' times and to SelectedDate or SelectedTime
 * values. Where a neighbour is missing, the code falls back to a window from the start of
 * yesterday to the end of today, computed from the device clock and default time zone at call
 * time.
 */
package ru.privitro.wrs.supplies.domain.model

import androidx.annotation.StringRes
import java.util.Calendar
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.getFirstNotNull

/**
 * Being a data class, updates are made with copy(), which keeps the timestamp fields and their
 * arrived, started, ended and departed flags as separate values; the getters below read both.
 */
data class RegistrationWithSupplies(
    val id: Long = 0,
    val date: Long = 0,
    val carInfo: String = "",
    val driverInfo: String = "",
    val carNumber: String = "",
    val driverName: String = "",
    val supplies: List<Supply> = emptyList(),
    val arriveDateTime: Long? = null,
    val arrived: Boolean = false,
    val startUnloadingDateTime: Long? = null,
    val started: Boolean = false,
    val endUnloadingDateTime: Long? = null,
    val ended: Boolean = false,
    val departureDateTime: Long? = null,
    val departed: Boolean = false,
    val isDepartureValid: Boolean = false,
    val palletsGot: Int = 0,
    val palletsSent: Int = 0,
    val palletsRemained: Int = 0,
    val comment: String = "",
    val isVisibleInfo: Boolean = false,
    @StringRes val vDateTimeStartUnloadingResId: Int = R.string.supplies_start_unloading_label,
    @StringRes val vDateTimeEndUnloadingResId: Int = R.string.supplies_end_unloading_label,
    @StringRes val registrationStartedResId: Int = R.string.supplies_btn_ended,
    @StringRes val registrationArrivedResId: Int = R.string.supplies_btn_started,
    val isVisiblePallet: Boolean = false,
    val registryInvoiceNumber: String? = ""

){
      /**
       * Each branch passes three millisecond values to SelectedDate.fromMillis: a value for the
       * step, then the previous step's time, then the next step's time. A missing previous time is
       * replaced by the start of yesterday, and a missing next time by the end of today.
       */
      fun getTimesheetStepDate(timesheetStep: TimesheetStep): SelectedDate {
        return when (timesheetStep) {
            // Arrive has no earlier step, so it always uses the start of yesterday, and a missing
            // arrival time is replaced by the current moment.
            TimesheetStep.Arrive -> SelectedDate.fromMillis(
                arriveDateTime ?: Calendar.getInstance().timeInMillis,
                getStartOfYesterday(),
                startUnloadingDateTime ?: getEndOfCurrentDay()
            )

            // The remaining branches share one pattern: getFirstNotNull is given the start of
            // yesterday, then this step's time, then the previous step's time.
            TimesheetStep.StartUnloading -> SelectedDate.fromMillis(
                getFirstNotNull(getStartOfYesterday(),
                    startUnloadingDateTime,
                    arriveDateTime
                ),
                arriveDateTime ?: getStartOfYesterday(),
                endUnloadingDateTime ?: getEndOfCurrentDay()
            )

            TimesheetStep.EndUnloading -> SelectedDate.fromMillis(
                getFirstNotNull(getStartOfYesterday(),
                    endUnloadingDateTime,
                    startUnloadingDateTime
                ),
                startUnloadingDateTime ?: getStartOfYesterday(),
                departureDateTime ?: getEndOfCurrentDay()
            )

            TimesheetStep.Departure -> SelectedDate.fromMillis(
                getFirstNotNull(getStartOfYesterday(),
                    departureDateTime,
                    endUnloadingDateTime
                ),
                endUnloadingDateTime ?: getStartOfYesterday(),
                getEndOfCurrentDay()
            )
        }
    }

    /**
     * Moves the current instant to 23:59:59.999 of the same local day, so at 10:15 on day D it
     * returns the last millisecond of D.
     */
    private fun getEndOfCurrentDay(): Long{
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return  calendar.timeInMillis // Конец суток (23:59:59:999)
    }

    /**
     * The fields are first set to today's local midnight, and then the time is moved back 24
     * hours. For example, at 15:30 on day D this gives 00:00:00.000 of D-1.
     */
    private fun getStartOfYesterday(): Long {
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.HOUR_OF_DAY, -24) // Минус сутки

        return calendar.timeInMillis // Начало вчерашних суток
    }

    /**
     * Returns null when the step's flag is false, even if its timestamp is set. It also returns
     * null when the flag is true but the timestamp is null.
     */
    fun getTimesheetStepTime(timesheetStep: TimesheetStep): SelectedTime? {
        return when (timesheetStep) {
            TimesheetStep.Arrive -> if (arrived) arriveDateTime?.let {
                SelectedTime.fromMillis(
                    it
                )
            } else null

            TimesheetStep.StartUnloading -> if (started) startUnloadingDateTime?.let {
                SelectedTime.fromMillis(
                    it
                )
            } else null

            TimesheetStep.EndUnloading -> if (ended) endUnloadingDateTime?.let {
                SelectedTime.fromMillis(
                    it
                )
            } else null

            TimesheetStep.Departure -> if (departed) departureDateTime?.let {
                SelectedTime.fromMillis(
                    it
                )
            } else null
        }
    }

    /**
     * Returns the raw timestamp without checking the step's flag, unlike getTimesheetStepTime.
     */
    fun getTimesheetStepDateTime(timesheetStep: TimesheetStep): Long? {
        return when (timesheetStep) {
            TimesheetStep.Arrive -> arriveDateTime
            TimesheetStep.StartUnloading -> startUnloadingDateTime
            TimesheetStep.EndUnloading -> endUnloadingDateTime
            TimesheetStep.Departure -> departureDateTime
        }
    }

    /**
     * Arrive is first in the chain, so it has no previous step and yields null.
     */
    fun getPreviousStepDateTime(timesheetStep: TimesheetStep): Long? {
        return when (timesheetStep) {
            TimesheetStep.Arrive -> null
            TimesheetStep.StartUnloading -> arriveDateTime
            TimesheetStep.EndUnloading -> startUnloadingDateTime
            TimesheetStep.Departure -> endUnloadingDateTime
        }
    }

    /**
     * Departure is last in the chain, so it has no next step and yields null.
     */
    fun getNextStepDateTime(timesheetStep: TimesheetStep): Long? {
        return when (timesheetStep) {
            TimesheetStep.Arrive -> startUnloadingDateTime
            TimesheetStep.StartUnloading -> endUnloadingDateTime
            TimesheetStep.EndUnloading -> departureDateTime
            TimesheetStep.Departure -> null
        }
    }
}
