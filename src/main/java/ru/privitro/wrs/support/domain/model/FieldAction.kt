/*
 * Sealed set of actions a form field can request: picking values, a user, a date, a SAP entry or
 * an attachment, or opening an attachment. Most variants carry an Int viewId for the field that
 * raised them.
 */
package ru.privitro.wrs.support.domain.model

import ru.privitro.wrs.support.domain.model.remote.ValidValue

sealed class FieldAction {

    /**
     * selectedValues lists already chosen ids, and parentValue is null unless the choice depends
     * on a parent value.
     */
    data class SelectValueData(
        val title: String,
        val viewId: Int,
        val isSingleChoice: Boolean,
        val values: List<ValidValue>,
        val selectedValues: List<Int>,
        val parentValue: Int? = null
    ) : FieldAction()

    data class SelectUserData(
        val title: String,
        val viewId: Int,
        val fieldId: String
    ) : FieldAction()

    data class SelectDateData(
        val viewId: Int
    ) : FieldAction()

    data class SelectSapData(val title: String, val viewId: Int) : FieldAction()

    data class SelectAttachment(val viewId: Int) : FieldAction()

    data class OpenFileAttachment(val attachment: Attachment) : FieldAction()

    /**
     * selectedIndex is a position in images, e.g. 0 for the first image.
     */
    data class OpenImageAttachment(
        val images: List<String>,
        val selectedIndex: Int
    ) : FieldAction()
}
