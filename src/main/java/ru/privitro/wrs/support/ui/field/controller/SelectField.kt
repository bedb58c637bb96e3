/*
 * A single-choice field whose label shows the chosen ValidValue's label, or a "not selected" text.
 * Tapping the label calls openSelectScreen with this field's viewId and the current choice. The
 * new choice comes back through setValue. The selection and error flag live in the controller, not
 * the view, so onViewCreated can reapply them after the view is recreated. Validation turns the
 * label red while nothing is chosen. A chosen value becomes a FieldAnswer whose id is the value's
 * string form.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldSelectBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.domain.model.remote.ValidValue
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

internal class SelectField(
    private val requestTypeField: RequestTypeField,
    private val openSelectScreen: (Int, ValidValue?) -> Unit,
) : AnswerableField<ConstraintLayout, FieldAnswer.Value>(requestTypeField.required) {
    private var _binding: ViewFieldSelectBinding? = null
    val binding: ViewFieldSelectBinding get() = _binding!!
    /**
     * Generated once per instance, so the separately inflated label can be found again in
     * llContainer. Every recreated view reuses the same id.
     */
    private val tvLabelId: Int = ViewCompat.generateViewId()
    private val title: String get() = requestTypeField.name
    private var selectedValue: ValidValue? = null
    private var isError: Boolean = false
    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = ViewFieldSelectBinding.inflate(LayoutInflater.from(context), parent, false)
        val labelView =
            LayoutInflater.from(context).inflate(R.layout.view_field_select_label, parent, false)
        labelView.id = tvLabelId
        binding.llContainer.addView(labelView)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.tvTitle.text = title
        setSelectedText(textView, selectedValue)
        setTextColor(textView, if (isError) R.color.red else R.color.black)
        textView.setOnClickListener {
            openSelectScreen.invoke(viewId, selectedValue)
        }
    }

    /**
     * Asserts that the label exists, so this throws if read before onCreateView has added it.
     */
    private val textView: TextView get() = binding.llContainer.findViewById<TextView>(tvLabelId)!!

    private fun setSelectedText(textView: TextView, value: ValidValue?) {
        textView.text = value?.label ?: textView.context.getString(R.string.support_not_selected)
    }

    private fun setTextColor(textView: TextView, @ColorRes colorResourceId: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, colorResourceId))
    }

    private fun updateViewWithSelectedValue() {
        // The lookup is nullable here; if the label is not found, the text and colour are left
        // unchanged.
        binding.llContainer.findViewById<TextView>(tvLabelId)?.let {
            setSelectedText(it, selectedValue)
            setTextColor(it, if (isError) R.color.red else R.color.black)
        }
    }

    override fun onValidate(): Boolean {
        // Any selection passes. With none, the label turns red until a value is chosen.
        isError = selectedValue == null
        if (isError) {
            setTextColor(textView, R.color.red)
        }
        return !isError
    }

    fun setValue(selectedValue: ValidValue?) {
        // The red state survives only if it was already on, no value was held before and none is
        // given now. For example, after a failed onValidate (isError true, selectedValue null),
        // setValue(null) keeps the label red, while setValue(v) turns it black. Clearing an
        // existing choice with null also gives black.
        isError = selectedValue == null && this.selectedValue == null && isError
        this.selectedValue = selectedValue
        updateViewWithSelectedValue()
    }

    /**
     * The view argument is not read. With no selection the result is null; otherwise the answer's
     * id is value.toString().
     */
    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<FieldAnswer.Value>? {
        return selectedValue?.run {
            FieldAnswer(
                fieldId = requestTypeField.fieldId,
                answer = FieldAnswer.Value(
                    id = value.toString(),
                ),
            )
        }
    }

    override fun onDestroyView() {
        // Only the binding is dropped; selectedValue and isError are kept for the next view.
        _binding = null
    }
}
