/*
 * Shows one checkbox per valid value of a request field and tracks the ticked ones in
 * selectedValues. That list starts with copies of every valid value, so every box starts checked.
 * Validation passes only when every box is ticked, and the title turns red otherwise.
 * getUserAnswer sends the ticked values as strings, or null when none is ticked.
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

class MultiCheckBoxesBoundField(
    private val requestTypeField: RequestTypeField,
) : AnswerableField<ConstraintLayout, List<FieldAnswer.Value>>(requestTypeField.required) {

    private var _binding: SupportViewFieldMultiCheckboxesBinding? = null
    val binding: SupportViewFieldMultiCheckboxesBinding get() = _binding!!

    /**
     * Kept outside the binding, so the ticks survive when the view is destroyed and rebuilt.
     * remove finds the entry to drop by equals.
     */
    private val selectedValues: MutableList<ValidValue> = requestTypeField.validValues.map { it.copy() }.toMutableList()
    /**
     * Also outlives the view, so a rebuilt view shows the last validation result in its title
     * color.
     */
    private var isError = false

    override fun onValidate(): Boolean {
        // Validity is decided by counts. With three valid values, unticking one leaves a size of
        // 2, so isError becomes true.
        isError = selectedValues.size != requestTypeField.validValues.size
        // Uses _binding rather than binding, so validating while no view exists updates isError
        // without throwing.
        _binding?.let { b ->
            b.checkboxesTitle.setTextColor(
                ContextCompat.getColor(
                    b.root.context,
                    if (isError) R.color.red else R.color.black
                )
            )
        }
        return !isError
    }

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = SupportViewFieldMultiCheckboxesBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) = binding.run {
        checkboxesTitle.text = requestTypeField.name
        checkboxesTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (isError) R.color.red else R.color.black
            )
        )
        requestTypeField.validValues.forEach { value ->
            checkboxesContainer.addView(
                CheckBox(context).apply {
                    // Matches by value, so a rebuilt view shows the ticks the user left in
                    // selectedValues.
                    isChecked = selectedValues.firstOrNull { it.value == value.value } != null
                    text = value.label
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) selectedValues.add(value) else selectedValues.remove(value)
                    }
                }
            )
        }
    }

    override fun onDestroyView() {
        _binding = null
    }

    /**
     * Uses the same size check as onValidate but leaves isError and the title color unchanged.
     */
    fun isAllChecked(): Boolean = selectedValues.size == requestTypeField.validValues.size

    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<List<FieldAnswer.Value>>? {
        if (selectedValues.isEmpty()) return null
        return FieldAnswer(requestTypeField.fieldId, answer = selectedValues.map { FieldAnswer.Value(it.value.toString() ) } )
    }
}
