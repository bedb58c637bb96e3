/*
 * Shows a titled list of checkboxes, one for each valid value of the request field, and keeps the
 * checked values in a list on the controller rather than in the views. onCreateView inflates the
 * layout, and onViewCreated fills in the title and adds the boxes. onValidate colours the title,
 * and getUserAnswer turns the list into an answer. The list and the error flag live on the
 * controller, so they carry over when the view is destroyed and created again.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.SupportViewFieldMultiCheckboxesBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.domain.model.remote.ValidValue
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

internal class MultiCheckBoxesField(
    private val requestTypeField: RequestTypeField,
) : AnswerableField<ConstraintLayout, List<FieldAnswer.Value>>(
    requestTypeField.required
) {
    private var _binding: SupportViewFieldMultiCheckboxesBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it at any other time throws a
     * NullPointerException.
     */
    val binding: SupportViewFieldMultiCheckboxesBinding
        get() = _binding!!

    /**
     * Starts empty, so each box is first drawn unchecked and only what the person checks is sent.
     * The listener adds and removes the originals; the list outlives view re-creation and restores
     * the check state.
     */
    private val selectedValues = mutableListOf<ValidValue>()
    /**
     * Set by onValidate and read in onViewCreated, so a failed validation still shows as a red
     * title after the view is rebuilt.
     */
    private var isError = false

    // Valid while at least one value is selected; otherwise the title turns red
    override fun onValidate(): Boolean {
        // Reads the binding, so this must run while the view exists.
        isError = selectedValues.isEmpty()
        binding.checkboxesTitle.setTextColor(
            ContextCompat.getColor(binding.root.context, if (isError) R.color.red else R.color.black)
        )
        return !isError
    }

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding =
            SupportViewFieldMultiCheckboxesBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        with(binding) {
            checkboxesTitle.text = requestTypeField.name
            val textColor = if (isError) R.color.red else R.color.black
            checkboxesTitle.setTextColor(ContextCompat.getColor(context, textColor))
            requestTypeField.validValues
                .forEach { validValue ->
                    val checkBox = CheckBox(context).apply {
                        // Set before the listener is attached, so restoring a checked box does not
                        // add its value to the list a second time.
                        isChecked =
                            selectedValues.find { selectedValue -> selectedValue.value == validValue.value } != null
                        text = validValue.label
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                selectedValues.add(validValue)
                            } else {
                                selectedValues.remove(validValue)
                            }
                        }
                    }
                    checkboxesContainer.addView(checkBox)
                }
        }
    }

    override fun onDestroyView() {
        _binding = null
    }

    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<List<FieldAnswer.Value>>? {
        // Returns null when nothing is checked. Otherwise it gives one Value per checked item, in
        // the order the items were checked; for example, checking values 3 then 7 gives ids "3"
        // and "7".
        return selectedValues
            .takeIf { it.isNotEmpty() }
            ?.let { checkboxesValues ->
                FieldAnswer(
                    requestTypeField.fieldId,
                    checkboxesValues.map { FieldAnswer.Value(id = it.value.toString()) }
                )
            }
    }
}
