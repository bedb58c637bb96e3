/*
 * Shows a single-choice radio group built from the request field's valid values and reports the
 * chosen value. Each value gets a view id generated once in init and stored in a sparse array
 * keyed by the value. The buttons therefore keep the same ids every time the view is rebuilt, and
 * a checked id can be mapped back to its value. The group itself gets a generated id that
 * radioGroupView uses to find it. Validation and the checked-change listener both switch an error
 * background on the group.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldRadiobuttonBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.domain.model.remote.ValidValue
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

internal class RadioButtonField(
    private val requestTypeField: RequestTypeField
) : AnswerableField<ConstraintLayout, FieldAnswer.Value>(
    requestTypeField.required
) {
    private var _binding: ViewFieldRadiobuttonBinding? = null
    val binding: ViewFieldRadiobuttonBinding
        get() = _binding!!

    private var isError: Boolean = false
    private val groupId = ViewCompat.generateViewId()

    private val title: String
        get() = requestTypeField.name
    private val values: List<ValidValue>
        get() = requestTypeField.validValues

    /**
     * Maps each valid value to its button's view id; keys are kept sorted, which fixes the index
     * order used by getUserAnswer.
     */
    private val buttonIds: SparseIntArray = SparseIntArray()

    init {
        values.forEach { validValue ->
            buttonIds.put(validValue.value, ViewCompat.generateViewId())
        }
    }

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = ViewFieldRadiobuttonBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        values.forEach { validValue ->
            binding.apply {
                // Set inside the loop, so with no valid values the title keeps the layout's text.
                tvTitle.text = title
                val radioButton = MaterialRadioButton(context)
                    .apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        id = buttonIds[validValue.value]
                        text = validValue.label
                    }
                radioGroup.addView(radioButton)
            }
        }
        binding.apply {
            radioGroup.handleErrorBackground(isError)
            // Any check clears the error at once, without waiting for the next validation.
            radioGroup.setOnCheckedChangeListener { _, _ ->
                isError = false
                radioGroupView.handleErrorBackground(isError)
            }
            radioGroup.id = groupId
        }
    }

    private fun View.handleErrorBackground(isError: Boolean) {
        background = when (isError) {
            true -> ContextCompat.getDrawable(context, R.drawable.support_background_field_error)
            else -> null
        }
    }

    private val radioGroupView: RadioGroup
        get() = binding.root.findViewById<RadioGroup>(groupId)!!

    override fun onValidate(): Boolean {
        // checkedRadioButtonId is -1 when no button in the group is checked.
        isError = radioGroupView.checkedRadioButtonId == -1
        radioGroupView.handleErrorBackground(isError)
        return !isError
    }

    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<FieldAnswer.Value>? {
        val checkedButtonId = radioGroupView.checkedRadioButtonId
        // Linear search by value. For example, if value 20's button got id 57 and is checked, the
        // index found is the one whose keyAt gives 20, which is sent as "20". With nothing checked
        // the id is -1, which matches no generated id, so the answer is null.
        val index = buttonIds.indexOfValue(checkedButtonId)
        return when (index) {
            -1 -> null
            else -> FieldAnswer(
                requestTypeField.fieldId,
                FieldAnswer.Value(
                    id = buttonIds.keyAt(index).toString()
                )
            )
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
