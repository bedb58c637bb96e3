/*
 * Base for fields that produce a typed answer; validate returns true without calling onValidate
 * when the field is not required.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.view.View
import ru.privitro.wrs.support.domain.model.FieldAnswer

abstract class AnswerableField<V : View, T : Any>(protected val required: Boolean) :
    JiraField<V>() {

    fun validate(view: V): Boolean = if (required) onValidate() else true

    abstract fun getUserAnswer(view: V): FieldAnswer<T>?

    protected abstract fun onValidate(): Boolean
}
