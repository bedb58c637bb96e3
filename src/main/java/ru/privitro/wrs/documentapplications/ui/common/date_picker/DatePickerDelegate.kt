/*
 * Shows a date picker and reports the chosen date along with the caller's isYear flag.
 */
package ru.privitro.wrs.documentapplications.ui.common.date_picker

import java.util.Date

interface DatePickerDelegate {

    fun showDatePickerDialog(date: Date?, isYear: Boolean, onDateSelected:(date: Date, isYear: Boolean) -> Unit)

}
