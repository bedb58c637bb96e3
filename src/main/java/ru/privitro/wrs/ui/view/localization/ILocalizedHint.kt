/*
 * Contract for views that set their hint from a string resource id.
 */
package ru.privitro.wrs.ui.view.localization

import androidx.annotation.StringRes

interface ILocalizedHint {

    fun setLocHint(@StringRes textId: Int)
}
