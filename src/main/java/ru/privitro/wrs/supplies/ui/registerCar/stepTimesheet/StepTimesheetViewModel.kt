/*
 * Handles the timesheet step of the car registration flow. It reads the registration shared
 * through RegisterCarHostViewModel, turns picker choices into epoch-millisecond timestamps, and
 * saves them through RegistrationsInteractor on the IO dispatcher. Each new timestamp is first
 * checked against the neighbouring steps' times, and an out-of-order value posts an error event
 * instead of being saved. One-shot Event wrappers carry picker and error signals to the UI, and
 * moving on requires a valid departure time.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepTimesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.call
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies
import ru.privitro.wrs.supplies.domain.model.SelectedDate
import ru.privitro.wrs.supplies.domain.model.SelectedTime
import ru.privitro.wrs.supplies.domain.model.TimesheetStep
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel

class StepTimesheetViewModel(private val sharedViewModel: RegisterCarHostViewModel, private val interactor: RegistrationsInteractor) : ViewModel() {

    val registration: LiveData<RegistrationWithSupplies> = sharedViewModel.registration

    private val _openTimePickerEvent = MutableLiveData<Event<Pair<TimesheetStep, SelectedTime>>>()
    val openTimePickerEvent: LiveData<Event<Pair<TimesheetStep, SelectedTime>>> = _openTimePickerEvent

    private val _openDatePickerEvent = MutableLiveData<Event<Pair<TimesheetStep, SelectedDate>>>()
    val openDatePickerEvent: LiveData<Event<Pair<TimesheetStep, SelectedDate>>> = _openDatePickerEvent

    private val _errorEvent = MutableLiveData<Event<TimesheetStep>>()
    val errorEvent: LiveData<Event<TimesheetStep>> = _errorEvent

    private val _timeFutureErrorEvent = MutableLiveData<Event<Unit>>()
    val timeFutureErrorEvent: LiveData<Event<Unit>> = _timeFutureErrorEvent

    init {
        // If the registration has no value yet, this check is also null, so Arrive is set to the
        // current time in that case too.
        if (registration.value?.getTimesheetStepDateTime(TimesheetStep.Arrive) == null) {
            updateTime(TimesheetStep.Arrive, SelectedTime.now())
        }
    }

    fun goNext() {
        // A null registration counts as invalid here and shows the future-time error.
        if (registration.value?.isDepartureValid == true) {
            sharedViewModel.selectStep(RegistrationsInteractor.STEP_PALLETS)
        } else {
            _timeFutureErrorEvent.call()
        }
    }

    fun openTimePicker(timesheetStep: TimesheetStep) {
        // The plain let runs even when the registration is null, so the picker always opens,
        // falling back to the current time.
        registration.value?.getTimesheetStepTime(timesheetStep).let {
            if (it != null) {
                _openTimePickerEvent.postValue(Event(timesheetStep to it))
            } else {
                _openTimePickerEvent.postValue(Event(timesheetStep to SelectedTime.now()))
            }

        }
    }

    fun openDatePicker(timesheetStep: TimesheetStep) {
        // Unlike the time picker, no event is posted when no date is stored for the step.
        registration.value?.getTimesheetStepDate(timesheetStep)?.let {
            _openDatePickerEvent.postValue(Event(timesheetStep to it))
        }
    }

    fun updateTime(timesheetStep: TimesheetStep, selectedTime: SelectedTime) {
        val dateTimeMillis = registration.value?.getTimesheetStepDateTime(timesheetStep)
        // Starts from the stored timestamp, or the current moment if none, and replaces only hour
        // and minute; for example, a stored time of 10:42:37 with a pick of 14:05 gives
        // 14:05:00.000 on the same day.
        val calendar = Calendar.getInstance().apply {
            dateTimeMillis?.let {
                timeInMillis = it
            }
            set(Calendar.HOUR_OF_DAY, selectedTime.hours)
            set(Calendar.MINUTE, selectedTime.minutes)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val previousStepDate = registration.value?.getPreviousStepDateTime(timesheetStep)

        // The time must not be earlier than the previous step or later than the next step; a value
        // equal to either bound is accepted.
        if (previousStepDate != null && calendar.timeInMillis < previousStepDate) {
            _errorEvent.postValue(Event(timesheetStep))
        } else {
            val nextStepTime = registration.value?.getNextStepDateTime(timesheetStep)

            if (nextStepTime != null && calendar.timeInMillis > nextStepTime) {
                _errorEvent.postValue(Event(timesheetStep))
            } else {
                // Without a registration id nothing is saved and no error is shown.
                sharedViewModel.registrationId?.let { registrationId ->
                    viewModelScope.launch(Dispatchers.IO) {
                        interactor.updateDate(registrationId, timesheetStep, calendar.timeInMillis, true)
                    }
                }
            }
        }
    }

    fun updateDate(timesheetStep: TimesheetStep, selectedDate: SelectedDate) {
        val dateTimeMillis = registration.value?.getTimesheetStepDateTime(timesheetStep)
        // With no stored timestamp the time of day becomes 23:59:59.999, so picking 5 March gives
        // the last millisecond of that day; month goes straight into Calendar.MONTH, which counts
        // from 0.
        val calendar = Calendar.getInstance().apply {
            if (dateTimeMillis != null) {
                timeInMillis = dateTimeMillis
            } else {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }
            set(Calendar.YEAR, selectedDate.year)
            set(Calendar.MONTH, selectedDate.month)
            set(Calendar.DAY_OF_MONTH, selectedDate.day)
        }
        val previousStepDate = registration.value?.getPreviousStepDateTime(timesheetStep)

        // Uses the same bound checks as updateTime, so the kept time of day can push a changed
        // date out of order.
        if (previousStepDate != null && calendar.timeInMillis < previousStepDate) {
            _errorEvent.postValue(Event(timesheetStep))
        } else {
            val nextStepTime = registration.value?.getNextStepDateTime(timesheetStep)

            if (nextStepTime != null && calendar.timeInMillis > nextStepTime) {
                _errorEvent.postValue(Event(timesheetStep))
            } else {
                sharedViewModel.registrationId?.let { registrationId ->
                    viewModelScope.launch(Dispatchers.IO) {
                        interactor.updateDate(registrationId, timesheetStep, calendar.timeInMillis)
                    }
                }
            }
        }
    }

    /**
     * Stages are checked from latest to earliest, so only the furthest stage reached sets the
     * following step to now; for example, arrived and started without ended sets EndUnloading,
     * while departed or no flag at all changes nothing.
     */
    fun autoSetDateTime() {
        registration.value?.let {
            when {
                it.departed -> {
                    // nothing to do
                }
                it.ended -> {
                    updateTime(TimesheetStep.Departure, SelectedTime.now())
                }
                it.started -> {
                    updateTime(TimesheetStep.EndUnloading, SelectedTime.now())
                }
                it.arrived -> {
                    updateTime(TimesheetStep.StartUnloading, SelectedTime.now())
                }
            }
        }

    }

}
