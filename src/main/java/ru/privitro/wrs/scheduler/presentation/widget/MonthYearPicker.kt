/*
 * Builds a dialog for picking a month and a year. The MonthAdapter grid holds the selected month,
 * this class holds the year, and both feed the title text. The binding is inflated once at
 * construction, so show can be called repeatedly, each time wrapping the same view in a new
 * AlertDialog. Apply passes the adapter's month and the current year to the callback and then
 * dismisses. Cancel, back or an outside touch only dismiss.
 */
package ru.privitro.wrs.scheduler.presentation.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import ru.privitro.wrs.lib.databinding.FpaDialogMonthPickerBinding
import ru.privitro.wrs.scheduler.presentation.adapter.MonthAdapter

class MonthYearPicker(
    private val context: Context,
    private var currentYear: Int,
    initialMonth: Int,
    private val onMonthYearSelected: (Int, Int) -> Unit
) {
    private var dialog: Dialog? = null
    private val binding = FpaDialogMonthPickerBinding.inflate(LayoutInflater.from(context))
    private val adapter: MonthAdapter

    init {
        with(binding) {

            monthYearPickerNextYear.setOnClickListener { updateYear(true) }
            monthYearPickerPreviousYear.setOnClickListener { updateYear(false) }
            monthYearPickerApplyButton.setOnClickListener { positiveClick() }
            monthYearPickerCancelButton.setOnClickListener { negativeClick() }

            // The adapter's callback rebuilds the title from the adapter's current month.
            adapter = MonthAdapter(context) {
                monthYearPickerTitle.text = monthPlusYearText()
            }
            with(monthYearPickerMonths) {
                // The grid uses four columns for the month cells.
                layoutManager = GridLayoutManager(this.context, 4)
                setHasFixedSize(true)
                adapter = this@MonthYearPicker.adapter
            }
            adapter.setMonthInitial(initialMonth)
            monthYearPickerTitle.text = monthPlusYearText()
            monthYearPickerYear.text = currentYear.toString()
        }
    }

    /**
     * The root view is detached from any earlier dialog first, because Android will not add a view
     * that already has a parent.
     */
    fun show() {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(true)
            .create()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
    }

    /**
     * The year has no bounds in either direction. For example, 2024 stepped back twice gives 2022
     * in both the year label and the title.
     */
    private fun updateYear(forward: Boolean) {
        if (forward)
            currentYear++
        else
            currentYear--
        binding.monthYearPickerYear.text = currentYear.toString()
        binding.monthYearPickerTitle.text = monthPlusYearText()
    }

    private fun positiveClick() {
        onMonthYearSelected(adapter.month, currentYear)
        dialog?.dismiss()
    }

    private fun negativeClick() {
        dialog?.dismiss()
    }

    private fun monthPlusYearText(): String {
        return "${adapter.shortMonth}, $currentYear"
    }

}
