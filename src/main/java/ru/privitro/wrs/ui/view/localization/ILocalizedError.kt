/*
 * Contract for views that show an error message from a string resource id.
 */
package ru.privitro.wrs.ui.view.localization

import androidx.annotation.StringRes

interface ILocalizedError {

    fun setLocError(@StringRes textId: Int)
}
