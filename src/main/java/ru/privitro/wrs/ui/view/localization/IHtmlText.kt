/*
 * Contract for views that take HTML text; implementers replace newlines with BR.
 */
package ru.privitro.wrs.ui.view.localization

interface IHtmlText {

    fun setHtmlText(html: String?)

    companion object {
        const val BR = "<br/>"
    }
}
