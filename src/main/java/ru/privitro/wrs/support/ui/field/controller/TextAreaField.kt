/*
 * A multi-line free-text field built on a TextInputLayout. The field's name becomes the hint and a
 * non-empty description becomes helper text. onValidate puts a required-field error on an empty
 * box, and a text watcher removes any error once text is typed. The answer is the entered text
 * passed through trimIndent, or null when the box is empty. isEmpty, error and clearText let
 * callers check the box, show or clear a separate error message, and reset the text.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import com.google.android.material.textfield.TextInputLayout
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldInputTextBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

internal class TextAreaField(
    private val requestTypeField: RequestTypeField,
) : AnswerableField<TextInputLayout, String>(requestTypeField.required) {

    private var _binding: ViewFieldInputTextBinding? = null
    val binding: ViewFieldInputTextBinding get() = _binding!!

    private val title: String get() = requestTypeField.name
    private val description: String get() = requestTypeField.description

    override fun onCreateView(context: Context, parent: FieldViewContainer): TextInputLayout {
        _binding = ViewFieldInputTextBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.root.run {
            hint = title
            // An empty description leaves helper text disabled, so no empty helper line is shown.
            if (description.isNotEmpty()) {
                isHelperTextEnabled = true
                helperText = description
            }
            // Turns off single-line mode and adds the multi-line flag, so Enter inserts a line
            // break; the caps flag capitalises sentences.
            editText?.setSingleLine(false)
            editText?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
            editText?.addTextChangedListener(
                object : TextWatcher {
                    // These two callbacks are required by TextWatcher but do nothing here.
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // Clears the validation error once the user has typed something
                    override fun afterTextChanged(editable: Editable?) {
                        if (!editable.isNullOrEmpty() && !error.isNullOrEmpty()) error = null
                    }
                }
            )
        }
    }

    override fun onValidate(): Boolean {
        // A missing EditText counts the same as empty text.
        val hasText = !binding.root.editText?.text.isNullOrEmpty()
        if (!hasText) {
            binding.root.error = binding.root.resources.getString(R.string.support_required_field)
        }
        return hasText
    }

    override fun getUserAnswer(
        view: TextInputLayout,
    ): FieldAnswer<String>? {
        // Empty text gives null, so no answer is produced. trimIndent strips the common indent and
        // blank first or last lines, so "  a\n  b" becomes "a\nb".
        val text = view.editText?.text?.takeIf { it.isNotEmpty() }?.toString()?.trimIndent()
        return text?.let {
            FieldAnswer(
                fieldId = requestTypeField.fieldId,
                answer = it,
            )
        }
    }

    override fun onDestroyView() {
        _binding = null
    }

    fun isEmpty(): Boolean {
        // Reads the binding's editText child, not root.editText as onValidate does.
        return binding.editText.text.isNullOrEmpty()
    }

    /**
     * Shows a different message from onValidate. Passing false clears any error, including the
     * required-field one.
     */
    fun error(visible: Boolean) {
        if (visible) {
            binding.root.error =
                binding.root.resources.getString(R.string.support_need_to_fill_if_problems)
        } else {
            binding.root.error = null
        }
    }

    fun clearText() {
        // The watcher only clears errors on non-empty text, so emptying the box leaves any current
        // error in place.
        binding.editText.setText(null)
    }
}
