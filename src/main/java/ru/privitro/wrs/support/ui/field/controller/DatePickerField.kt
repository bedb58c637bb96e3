/*
 * Handles a date field with a title, a description and a tappable date label. Tapping the label
 * asks the host, through openSelectDateScreen, to show a picker. The host passes the picked date
 * to setSelectedDate, which stores it so onViewCreated can restore the text when the view is
 * rebuilt. Validation gives the date label an error background while no date is held.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.util.Date
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldDatePickerBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer
import ru.privitro.wrs.support.util.DateFormat
import ru.privitro.wrs.support.util.format

class DatePickerField(
    private val requestTypeField: RequestTypeField,
    private val openSelectDateScreen: (id: Int) -> Unit
) : AnswerableField<ConstraintLayout, String>(requestTypeField.required) {

    private var _binding: ViewFieldDatePickerBinding? = null
    val binding: ViewFieldDatePickerBinding get() = _binding!!

    private val title get() = requestTypeField.name
    private val description get() = requestTypeField.description

    private var selectedDate: Date? = null
    private var isError: Boolean = false

    override fun onCreateView(
        context: Context,
        parent: FieldViewContainer
    ): ConstraintLayout {
        _binding =
            ViewFieldDatePickerBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.run {
            tvTitle.text = title
            tvDescription.text = description
            // Shows the "select date" string until a date is chosen.
            tvDate.text = getSelectedDateString(context, selectedDate)
            handleErrorBackground(tvDate, isError)
            tvDate.setOnClickListener {
                openSelectDateScreen.invoke(viewId)
            }
        }
    }

    private fun getSelectedDateString(context: Context, date: Date?) =
        date?.format() ?: context.getString(R.string.support_select_date)

    private fun handleErrorBackground(view: View, error: Boolean) {
        view.background =
            if (error) ContextCompat.getDrawable(view.context, R.drawable.support_background_field_error)
            else null
    }

    fun setSelectedDate(selectedDate: Date, container: FieldViewContainer?) {
        // The label text changes only when a container with a context is passed; the binding must
        // exist at that point.
        container
            ?.context
            ?.run { binding.tvDate.text = getSelectedDateString(this, selectedDate) }
        isError = false
        // Null-safe, so the date and the cleared error flag are still stored while the view is
        // gone.
        _binding?.run { handleErrorBackground(tvDate, false) }
        this.selectedDate = selectedDate
    }

    override fun onValidate(): Boolean {
        isError = selectedDate == null
        if (isError)
            handleErrorBackground(binding.tvDate, isError)
        return !isError
    }

    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<String>? =
        selectedDate
            ?.format(DateFormat.DATE)
            ?.let { FieldAnswer(requestTypeField.fieldId, it) }

    override fun onDestroyView() {
        _binding = null
    }
}
