/*
 * A field whose label shows a selected string, or a "not selected" text when nothing is chosen.
 * Tapping it calls openSelectScreen with only this field's viewId, and the chosen string comes
 * back through setValue. Validation requires a selection and turns the label red until one
 * arrives. The answer is that string wrapped in a one-element list. State is kept in the
 * controller and reapplied whenever onViewCreated runs.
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
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

internal class SqlFeedField(
    private val requestTypeField: RequestTypeField,
    private val openSelectScreen: (Int) -> Unit,
) : AnswerableField<ConstraintLayout, List<String>>(requestTypeField.required) {

    private var _binding: ViewFieldSelectBinding? = null
    val binding: ViewFieldSelectBinding get() = _binding!!
    /**
     * Generated once per instance, so the label added in onCreateView can be found by id each time
     * the view is rebuilt.
     */
    private val tvLabelId: Int = ViewCompat.generateViewId()
    private val title: String get() = requestTypeField.name
    private var selectedValue: String? = null
    private var isError: Boolean = false
    override fun onCreateView(
        context: Context,
        parent: FieldViewContainer,
    ): ConstraintLayout {
        _binding = ViewFieldSelectBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        val labelView =
            LayoutInflater.from(context).inflate(R.layout.view_field_select_label, parent, false)
        // The label is inflated from its own layout and given the generated id before it is added
        // to llContainer.
        labelView.id = tvLabelId
        binding.llContainer.addView(labelView)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.tvTitle.text = title
        setSelectedText(textView, selectedValue)
        setTextColor(textView, if (isError) R.color.red else R.color.black)
        textView.setOnClickListener {
            // Only the view id is passed, so the selection screen gets no hint of the current
            // choice.
            openSelectScreen.invoke(viewId)
        }
    }

    /**
     * Asserts that the label is present; calling this before onCreateView throws.
     */
    private val textView: TextView get() = binding.llContainer.findViewById<TextView>(tvLabelId)!!

    private fun setSelectedText(textView: TextView, value: String?) {
        textView.text = value ?: textView.context.getString(R.string.support_not_selected)
    }

    private fun setTextColor(textView: TextView, @ColorRes colorResourceId: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, colorResourceId))
    }

    override fun onValidate(): Boolean {
        // Any non-null string passes, including an empty one. Only null marks the error.
        isError = selectedValue == null
        if (isError) {
            setTextColor(textView, R.color.red)
        }
        return !isError
    }

    fun setValue(selectedValue: String?) {
        // The error stays on only if it was already on, the old value was null and the new one is
        // null too. For example, after a failed onValidate, setValue("x") clears the red, while
        // setValue(null) keeps it.
        isError = selectedValue == null && this.selectedValue == null && isError
        this.selectedValue = selectedValue
        updateViewWithSelectedValue()
    }

    private fun updateViewWithSelectedValue() {
        // If the label cannot be found, nothing is updated.
        binding.llContainer.findViewById<TextView>(tvLabelId)?.let {
            setSelectedText(it, selectedValue)
            setTextColor(it, if (isError) R.color.red else R.color.black)
        }
    }

    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<List<String>>? {
        // With no selection there is no answer. Otherwise the string is wrapped, so "x" becomes
        // listOf("x").
        return selectedValue?.let {
            FieldAnswer(
                fieldId = requestTypeField.fieldId,
                answer = listOf(it),
            )
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
