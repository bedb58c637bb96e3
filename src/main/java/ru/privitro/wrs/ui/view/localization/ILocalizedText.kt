/*
 * Contract for views that set their main text from a string resource id.
 */
package ru.privitro.wrs.ui.view.localization

import androidx.annotation.StringRes

interface ILocalizedText {

    fun setLocText(@StringRes textId: Int)
}
