/*
 * Supplies a fixed author string as a field answer; its view is an empty placeholder with no state
 * to set up or release.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.View
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

class AuthorField(
    private val requestTypeField: RequestTypeField,
    private val author: String
) : AnswerableField<View, String>(requestTypeField.required) {

    override fun onCreateView(context: Context, parent: FieldViewContainer) = View(context)

    override fun onViewCreated(context: Context) {}

    /**
     * Called only when the field is required; getUserAnswer still returns the author even if it is
     * empty.
     */
    override fun onValidate(): Boolean = author.isNotEmpty()

    override fun getUserAnswer(view: View): FieldAnswer<String> =
        FieldAnswer(requestTypeField.fieldId, author)

    override fun onDestroyView() {}
}
