/*
 * Lets the user type a text answer for one request field, labelled with its name and, when it is
 * non-empty, its description as helper text. JiraField.createView inflates the TextInputLayout,
 * runs onViewCreated to configure the inner EditText, then clears isViewFirstInit. onValidate
 * shows a required-field error on empty text, and the text watcher removes that error once text is
 * entered. getUserAnswer turns non-empty text into a FieldAnswer keyed by the field id.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.content.pm.PackageInfo
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputLayout
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldInputTextBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

/**
 * This field display target field label and user can input some values, after field view created, it can be managed.
 */
class InputTextField(
    private val requestTypeField: RequestTypeField,
    private val singleLine: Boolean
) : AnswerableField<TextInputLayout, String>(requestTypeField.required) {

    private var _binding: ViewFieldInputTextBinding? = null
    val binding: ViewFieldInputTextBinding get() = _binding!!

    private val title: String
        get() = requestTypeField.name

    private val description: String
        get() = requestTypeField.description

    /**
     * Generated once per controller, so the inner EditText keeps the same id each time the view is
     * rebuilt; the outer layout gets JiraField.viewId instead.
     */
    private val etViewId: Int = ViewCompat.generateViewId()

    override fun onCreateView(context: Context, parent: FieldViewContainer): TextInputLayout {
        _binding = ViewFieldInputTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context): Unit = binding.run {
        root.hint = title
        if (description.isNotEmpty()) {
            root.isHelperTextEnabled = true
            root.helperText = description
        }

        val edittext = root.editText
        // Single-line mode gives one line with sentence capitalization; otherwise the box shows 4
        // to 7 lines and scrolls inside itself.
        if (singleLine) {
            edittext?.apply {
                setSingleLine()
                inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
            }
        } else {
            edittext?.apply {
                setSingleLine(false)
                minLines = 4
                maxLines = 7
                inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
                // While a finger is down, the parent may not intercept touches, so a scrolling
                // container does not take the gesture meant to scroll the text. On ACTION_UP,
                // interception is allowed again. Returning false still lets the EditText handle
                // the event.
                setOnTouchListener { v, event ->
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        v.performClick()
                    }
                    false
                }
            }
        }
        // Custom field 10901 is prefilled with the application version
        if (isViewFirstInit && (requestTypeField.jiraSchema.customId == 10901)) {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            edittext?.setText(packageInfo.versionName)
        }
        edittext?.id = etViewId
        edittext?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The error is cleared only when there is text and an error is showing. For
                // example, after a failed validation, typing one character removes the message.
                when {
                    s.isNullOrEmpty() -> return
                    root.error.isNullOrEmpty() -> return
                    else -> root.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    /**
     * Valid when the EditText holds at least one character, and whitespace alone counts. On
     * failure, the required-field message is set on the layout.
     */
    override fun onValidate(): Boolean = (binding.root.editText?.text).isNullOrEmpty().not().also {
        if (!it) binding.root.error = binding.root.resources.getString(R.string.support_required_field)
    }

    override fun onDestroyView() {
        _binding = null
    }

    /**
     * Empty text yields null instead of an answer with an empty string.
     */
    override fun getUserAnswer(view: TextInputLayout): FieldAnswer<String>? =
        view.editText?.text?.ifEmpty { null }?.let {
            FieldAnswer(
                fieldId = requestTypeField.fieldId,
                answer = it.toString().trimIndent()
            )
        }
}
