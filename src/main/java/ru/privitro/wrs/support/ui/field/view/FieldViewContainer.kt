/*
 * A vertical LinearLayout that hosts JiraField controllers. It asks each controller for its view
 * and stacks the views, adding extra top spacing between items. getAnswer validates every
 * AnswerableField against the view found by its viewId. It also applies a rule tying a
 * MultiCheckBoxesBoundField to the first TextAreaField. It then reports either the collected
 * answers or a failure through callbacks. The container owns the fields list and calls destroyView
 * on each field when it detaches from the window.
 */
package ru.privitro.wrs.support.ui.field.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.View
import androidx.annotation.AttrRes
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.ui.field.controller.AnswerableField
import ru.privitro.wrs.support.ui.field.controller.JiraField
import ru.privitro.wrs.support.ui.field.controller.MultiCheckBoxesBoundField
import ru.privitro.wrs.support.ui.field.controller.TextAreaField

/**
 * A view for showing generated fields
 */
class FieldViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * getDimension returns pixels as a float; toInt truncates the fraction.
     */
    private val padding = resources.getDimension(R.dimen.support_jira_fields_container_padding).toInt()
    private val topItemMargin = resources.getDimension(R.dimen.support_jira_fields_top_margin).toInt()

    private val fields: MutableList<JiraField<*>> = mutableListOf()

    init {
        orientation = LinearLayout.VERTICAL
        // Only top and bottom padding are applied; sides stay at zero.
        setPadding(0, padding, 0, padding)
    }

    fun setFields(data: List<JiraField<*>>) {
        // Replacing the fields discards the previously added views and controllers.
        if (childCount != 0) {
            removeAllViews()
        }
        fields.clear()
        fields.addAll(data)

        fields.forEachIndexed { index, jiraField ->
            val fieldView = jiraField.createView(context, this)
            // The first view keeps its inflated params. Later views get MATCH_PARENT/WRAP_CONTENT
            // params that copy the inflated margins and add topItemMargin on top. Example: an
            // inflated topMargin of 8px with a topItemMargin of 16px gives 24px.
            if (index != 0) {
                addView(
                    fieldView,
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                        setMargins(
                            (fieldView.layoutParams as? MarginLayoutParams)?.marginStart ?: 0,
                            ((fieldView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + topItemMargin,
                            (fieldView.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0,
                            (fieldView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
                        )
                    }
                )
            } else {
                addView(fieldView)
            }
        }
    }

    fun getAnswer(
        isValidCallback: (List<FieldAnswer<out Any>>) -> Unit,
        notValidCallback: () -> Unit,
    ) {
        // Only AnswerableField instances take part; display-only fields such as TextField are
        // skipped.
        val fieldsWithAnswer: List<AnswerableField<*, *>> = fields.filterIsInstance<AnswerableField<*, *>>()
        // This runs before per-field validation, so its error marking and text clearing happen
        // first and can change what the TextAreaField validates and answers.
        val isCheckBoxesValid = validateBoundedMultipleCheckBoxes(fieldsWithAnswer)

        // This uses map instead of all, so every field's validate runs and each can show its own
        // error. The !! throws if a viewId is not found among this container's views.
        val isAllValid = fieldsWithAnswer.map {
            (it as AnswerableField<View, *>).validate(findViewById<View>(it.viewId)!!)
        }.none { !it }
        // Per-field failure is reported first; the checkbox result is only consulted once every
        // field has passed.
        if (!isAllValid) {
            notValidCallback()
            return
        }

        if (isCheckBoxesValid) {
            // mapNotNull drops fields with no answer, such as a UserPickerField with no selection.
            isValidCallback(
                fieldsWithAnswer.mapNotNull {
                    (it as AnswerableField<View, *>).getUserAnswer(findViewById<View>(it.viewId)!!)
                }
            )
        } else {
            notValidCallback()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fields.forEach {
            it.destroyView()
        }
    }

    /**
     * For each MultiCheckBoxesBoundField, this looks up the first TextAreaField; if there is none,
     * the rule is skipped. If not all boxes are checked, the text area must be non-empty or it is
     * marked in error. If all boxes are checked, its text is cleared. The result is true when no
     * field breaks the rule.
     */
    private fun validateBoundedMultipleCheckBoxes(fieldsWithAnswer: List<AnswerableField<*, *>>): Boolean {
        fieldsWithAnswer.forEach { field ->
            if (field is MultiCheckBoxesBoundField) {
                // The same first text area is bound to every checkbox field in the list.
                val boundedTextAreaField = fieldsWithAnswer.firstOrNull { it is TextAreaField } as? TextAreaField
                boundedTextAreaField?.let {
                    if (!field.isAllChecked()) {
                        if (boundedTextAreaField.isEmpty()) {
                            boundedTextAreaField.error(true)
                            // This non-local return exits the whole function from inside the
                            // inline forEach and let, so later checkbox fields go unchecked.
                            return false
                        } else {
                            boundedTextAreaField.error(false)
                        }
                    } else {
                        boundedTextAreaField.clearText()
                    }
                }
            }
        }
        return true
    }

}
