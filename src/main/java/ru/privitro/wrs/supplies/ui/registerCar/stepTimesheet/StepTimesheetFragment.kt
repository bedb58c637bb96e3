/*
 * Shows a car registration's timesheet as four steps: arrival, start of unloading, end of
 * unloading and departure. Each step has a time field and a date field, and a later row appears
 * only once the previous step is recorded. Taps on fields and buttons go to
 * StepTimesheetViewModel, which gets the shared RegisterCarHostViewModel scoped to the parent
 * fragment. The fragment redraws everything from the registration LiveData and handles one-shot
 * events by opening time or date pickers or showing snackbars. The open dialogs and the last
 * auto-scrolled step are kept as fragment state, and the dialogs are dismissed and cleared when
 * the view is destroyed.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepTimesheet

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.fragment.app.Fragment
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.showSnack
import ru.privitro.wrs.supplies.databinding.SupFragmentStepTimesheetBinding
import ru.privitro.wrs.supplies.domain.model.SelectedDate
import ru.privitro.wrs.supplies.domain.model.SelectedTime
import ru.privitro.wrs.supplies.domain.model.TimesheetStep
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel

internal class StepTimesheetFragment : Fragment(R.layout.sup_fragment_step_timesheet) {
    // лэйаут
    private val binding by viewBinding(SupFragmentStepTimesheetBinding::bind)

    // вьюмоделька
    private val sharedViewModel: RegisterCarHostViewModel by activityViewModel(ownerProducer = { requireParentFragment() })
    /**
     * The step view model gets sharedViewModel as a Koin parameter, so building it also resolves
     * the shared model, which lives with the parent fragment rather than this one.
     */
    private val viewModel: StepTimesheetViewModel by viewModel {
        parametersOf(
            sharedViewModel
        )
    }

    // диалоги выбора времени и даты
    private var timePickerDialog: TimePickerDialog? = null
    /**
     * Both dialog fields are checked before a new picker opens, so a repeated tap while a picker
     * is showing opens nothing.
     */
    private var datePickerDialog: DatePickerDialog? = null

    // Последний шаг, на который уже сделали скролл вниз. Чтобы избежать многократного автоматического скроллинга
    private var lastScrolledStep: TimesheetStep? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These two titles are fixed strings; the two unloading titles depend on the registration
        // and are set in the observer below.
        binding.vDateTimeArrive.tvTitle.text = getString(R.string.supplies_arrive_label)
        binding.vDateTimeDeparture.tvTitle.text = getString(R.string.supplies_departure_label)

        // открываем выбор времени по нажатию на поле времени
        binding.vDateTimeArrive.tvTime.setOnClickListener { viewModel.openTimePicker(TimesheetStep.Arrive) }
        binding.vDateTimeStartUnloading.tvTime.setOnClickListener { viewModel.openTimePicker(TimesheetStep.StartUnloading) }
        binding.vDateTimeEndUnloading.tvTime.setOnClickListener { viewModel.openTimePicker(TimesheetStep.EndUnloading) }
        binding.vDateTimeDeparture.tvTime.setOnClickListener { viewModel.openTimePicker(TimesheetStep.Departure) }

        // открываем выбор даты по нажатию на поле даты
        binding.vDateTimeArrive.tvDate.setOnClickListener {
            viewModel.openDatePicker(TimesheetStep.Arrive)
        }
        binding.vDateTimeStartUnloading.tvDate.setOnClickListener {
            viewModel.openDatePicker(TimesheetStep.StartUnloading)
        }
        binding.vDateTimeEndUnloading.tvDate.setOnClickListener {
            viewModel.openDatePicker(TimesheetStep.EndUnloading)
        }
        binding.vDateTimeDeparture.tvDate.setOnClickListener {
            viewModel.openDatePicker(TimesheetStep.Departure)
        }

        // время и дата по кнопке
        binding.btnSetTime.setOnClickListener {
            viewModel.autoSetDateTime()
        }

        // далее
        binding.btnNext.setOnClickListener {
            // The button is enabled only once supplies.departed is true, which the registration
            // observer sets on every emission.
            viewModel.goNext()
        }

        sharedViewModel.setToolbarSubtitle(getString(R.string.supplies_car_timesheet_subtitle))

        // Every emission redraws all four rows, so the screen always matches the latest
        // registration state without keeping its own copy.
        viewModel.registration.observe(viewLifecycleOwner) { supplies ->
            binding.vDateTimeStartUnloading.tvTitle.text =
                getString(supplies.vDateTimeStartUnloadingResId)
            binding.vDateTimeEndUnloading.tvTitle.text =
                getString(supplies.vDateTimeEndUnloadingResId)

            // Dates are read without a null fallback, while times below fall back to
            // SelectedTime.emptyStringTime() when a step has no time yet.
            val arriveDateString = supplies.getTimesheetStepDate(TimesheetStep.Arrive).stringDate
            val startUnloadingDateString =
                supplies.getTimesheetStepDate(TimesheetStep.StartUnloading).stringDate
            val endUnloadingDateString =
                supplies.getTimesheetStepDate(TimesheetStep.EndUnloading).stringDate
            val departureDateString = supplies.getTimesheetStepDate(
                TimesheetStep.Departure
            ).stringDate

            // Дата прибытия всегда видна
            binding.vDateTimeArrive.tvTime.text =
                supplies.getTimesheetStepTime(TimesheetStep.Arrive)?.stringTime
                    ?: SelectedTime.emptyStringTime()
            binding.vDateTimeArrive.tvDate.text = arriveDateString

            // Дата начала разгрузки видна только если была нажата кнопка прибытия
            var lastStepToScrollTo: TimesheetStep? = null
            // The flags are checked in order arrived, started, ended, departed, and each true flag
            // overwrites lastStepToScrollTo, so the latest reached step wins. For example, with
            // arrived and started true and ended false, the target is StartUnloading and the
            // departure row stays hidden.
            if (supplies.arrived) {
                binding.vDateTimeStartUnloading.root.isVisible = true
                binding.vDateTimeStartUnloading.tvTime.text =
                    supplies.getTimesheetStepTime(TimesheetStep.StartUnloading)?.stringTime
                        ?: SelectedTime.emptyStringTime()
                binding.vDateTimeStartUnloading.tvDate.text = startUnloadingDateString
                lastStepToScrollTo = TimesheetStep.Arrive
            } else {
                binding.vDateTimeStartUnloading.root.isVisible = false
            }

            // Дата конца разгрузки видна только если была нажата кнопка начала разгрузки
            if (supplies.started) {
                binding.vDateTimeEndUnloading.root.isVisible = true
                binding.vDateTimeEndUnloading.tvTime.text =
                    supplies.getTimesheetStepTime(TimesheetStep.EndUnloading)?.stringTime
                        ?: SelectedTime.emptyStringTime()
                binding.vDateTimeEndUnloading.tvDate.text = endUnloadingDateString
                lastStepToScrollTo = TimesheetStep.StartUnloading
            } else {
                binding.vDateTimeEndUnloading.root.isVisible = false
            }

            // Дата убытия видна только если была нажата кнопка конца разгрузки
            if (supplies.ended) {
                binding.vDateTimeDeparture.root.isVisible = true
                binding.vDateTimeDeparture.tvTime.text =
                    supplies.getTimesheetStepTime(TimesheetStep.Departure)?.stringTime
                        ?: SelectedTime.emptyStringTime()
                binding.vDateTimeDeparture.tvDate.text = departureDateString
                lastStepToScrollTo = TimesheetStep.EndUnloading
            } else {
                binding.vDateTimeDeparture.root.isVisible = false
            }

            // после убытия скроллим к шагу убытия
            if (supplies.departed) {
                lastStepToScrollTo = TimesheetStep.Departure
            }

            // Надпись на кнопке зависит от последнего пройденного шага
            if (supplies.ended) {
                binding.btnSetTime.setText(R.string.supplies_btn_departed)
            } else if (supplies.started) {
                binding.btnSetTime.setText(supplies.registrationStartedResId)
            } else if (supplies.arrived) {
                binding.btnSetTime.setText(supplies.registrationArrivedResId)
            }

            // After departure the auto-fill button is hidden, and Next becomes the only way
            // forward.
            binding.btnSetTime.isVisible = !supplies.departed
            binding.btnNext.isEnabled = supplies.departed

            // Scrolling only happens when the target step changes; a new emission with the same
            // step, such as after editing a date, leaves the scroll position alone. view.post
            // delays fullScroll until after layout, so rows that just became visible are included
            // in the scroll range.
            if (lastStepToScrollTo != null && lastStepToScrollTo != lastScrolledStep) {
                lastScrolledStep = lastStepToScrollTo
                view.post {
                    binding.svTimesheets.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        // The event carries a pair: the step in first and its current time in second, which seeds
        // the picker. The true argument selects 24-hour mode, and the chosen hour and minute are
        // sent back through updateTime for the same step.
        viewModel.openTimePickerEvent.observe(viewLifecycleOwner, EventObserver { stepToTime ->
            val activity = activity
            if (activity != null
                && (timePickerDialog == null || timePickerDialog?.isShowing == false)
            ) {
                val dialog = TimePickerDialog(
                    activity,
                    { view, hourOfDay, minute ->
                        viewModel.updateTime(stepToTime.first, SelectedTime(hourOfDay, minute))
                    },
                    stepToTime.second.hours,
                    stepToTime.second.minutes,
                    true
                )
                dialog.show()
                // Keeping the dialog lets the next event check isShowing, and lets onDestroyView
                // dismiss it.
                timePickerDialog = dialog
            }
        })

        viewModel.openDatePickerEvent.observe(viewLifecycleOwner, EventObserver { stepToDate ->
            val activity = activity
            if (activity != null
                && (datePickerDialog == null || datePickerDialog?.isShowing == false)
            ) {
                // DatePickerDialog uses zero-based months both for input and in its callback, so
                // SelectedDate gets the month in that same convention.
                val dialog = DatePickerDialog(
                    activity,
                    { view, year, month, dayOfMonth ->
                        viewModel.updateDate(
                            stepToDate.first,
                            SelectedDate(year, month, dayOfMonth)
                        )
                    },
                    stepToDate.second.year,
                    stepToDate.second.month,
                    stepToDate.second.day
                )
                // The bounds are optional and converted to Long, since DatePicker takes minDate
                // and maxDate as epoch milliseconds; a null bound leaves the picker's default.
                stepToDate.second.minDate?.let { minDate -> dialog.datePicker.minDate = minDate.toLong() }
                stepToDate.second.maxDate?.let { maxDate -> dialog.datePicker.maxDate = maxDate.toLong() }
                dialog.show()
                datePickerDialog = dialog
            }
        })
        // This event carries no step, so one fixed message is shown whatever step triggered it.
        viewModel.timeFutureErrorEvent.observe(viewLifecycleOwner, EventObserver {
            showSnack(R.string.supplies_departure_date_greater_error)
        })
        // The when has no else branch and is used as a value, so it must cover every TimesheetStep
        // subtype; adding a step type means adding its message here.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { step ->
            showSnack(
                when (step) {
                    is TimesheetStep.Arrive -> R.string.supplies_arrive_date_error
                    is TimesheetStep.StartUnloading -> R.string.supplies_start_date_error
                    is TimesheetStep.EndUnloading -> R.string.supplies_end_date_error
                    is TimesheetStep.Departure -> R.string.supplies_departure_date_error
                }
            )
        })
    }

    /**
     * Dialogs are dismissed before super.onDestroyView, so they do not outlive the view or keep
     * the activity window, and they are set to null so the next view starts without stale dialogs.
     */
    override fun onDestroyView() {
        timePickerDialog?.dismiss()
        timePickerDialog = null
        datePickerDialog?.dismiss()
        datePickerDialog = null
        super.onDestroyView()
    }

    companion object {
        /**
         * TAG is the class's simple name; newInstance takes no arguments because all state comes
         * from the view models.
         */
        val TAG: String = StepTimesheetFragment::class.java.simpleName
        fun newInstance() = StepTimesheetFragment()
    }

}
