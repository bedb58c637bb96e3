/*
 * Handles a two-level select field in which each parent option is drawn as a clickable label. A
 * click asks the host to open a selection screen with that parent and the current child. The host
 * reports the choice through setValue, which stores the parent id with the child value. Label text
 * is built from that pair only in onViewCreated. getUserAnswer turns the pair into a Cascading
 * answer.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldSelectBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.domain.model.remote.ValidValue
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

class CascadingSelectField(
    private val requestTypeField: RequestTypeField,
    private val openSelectScreen: (id: Int, parent: ValidValue, current: ValidValue?) -> Unit
) : AnswerableField<ConstraintLayout, FieldAnswer.Cascading>(requestTypeField.required) {

    private var _binding: ViewFieldSelectBinding? = null
    val binding: ViewFieldSelectBinding get() = _binding!!

    private var isError: Boolean = false

    // Parent value id paired with the chosen child value
    private var selectedValue: Pair<Int, ValidValue>? = null

    private val title: String get() = requestTypeField.name
    private val values: List<ValidValue> get() = requestTypeField.validValues

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding =
            ViewFieldSelectBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.tvTitle.text = title
        for (childField in values) {
            val label = LayoutInflater.from(context)
                .inflate(R.layout.view_field_select_label, binding.root, false) as MaterialTextView
            // Example: if selectedValue is 3 paired with a child labelled "B" and this option's
            // value is 3 with label "A", the label reads "A: B".
            label.text = buildString {
                append(childField.label)
                selectedValue?.apply {
                    if (childField.value == first)
                        append(": ${second.label}")
                }
            }
            label.setOnClickListener {
                // Passes the stored child whichever parent it was chosen under.
                openSelectScreen.invoke(
                    viewId,
                    childField,
                    selectedValue?.second
                )
            }
            binding.llContainer.addView(label)
            // Runs once per option on the same container, so each call repeats the same result.
            handleErrorBackground(binding.llContainer, isError)
        }
    }

    private fun handleErrorBackground(view: View, error: Boolean) {
        view.background =
            if (error) ContextCompat.getDrawable(view.context, R.drawable.support_background_field_error)
            else null
    }

    override fun onValidate(): Boolean {
        // Only the error case changes the background here.
        isError = selectedValue == null
        if (isError)
            handleErrorBackground(binding.llContainer, isError)
        return !isError
    }

    fun setValue(index: Int, value: ValidValue?) {
        // The error flag stays set only when the value is cleared while nothing was selected and
        // an error was already shown; any non-null value clears it. No background is redrawn here.
        isError = value == null && (selectedValue == null && isError)
        selectedValue = if (value != null) index to value else null
    }

    /**
     * Example: selectedValue of 3 paired with a child whose value is 7 gives Cascading(id = "3",
     * child id "7").
     */
    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<FieldAnswer.Cascading>? =
        selectedValue?.let { (index, value) ->
            FieldAnswer(
                fieldId = requestTypeField.fieldId,
                answer = FieldAnswer.Cascading(
                    id = index.toString(),
                    child = FieldAnswer.Value(id = value.value.toString())
                )
            )
        }

    override fun onDestroyView() {
        _binding = null
    }
}
