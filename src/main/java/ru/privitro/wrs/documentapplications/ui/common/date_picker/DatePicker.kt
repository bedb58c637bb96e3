/*
 * Shows the platform date-picker dialog, starting on the given date or today when it is null. The
 * picked date goes back through the callback along with the isYear flag, which is passed through
 * unchanged.
 */
package ru.privitro.wrs.documentapplications.ui.common.date_picker

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

class DatePicker(
    private val context: Context
) : DatePickerDelegate {

    override fun showDatePickerDialog(date: Date?, isYear: Boolean, onDateSelected: (date: Date, isYear: Boolean) -> Unit) {
        val currentDate = date ?: Date()
        val calendar = Calendar.getInstance().apply { time = currentDate }

        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val cal = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
                onDateSelected(cal.time, isYear)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.show()
    }

}
