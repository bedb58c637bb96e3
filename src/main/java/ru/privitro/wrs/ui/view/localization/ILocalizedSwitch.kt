/*
 * Extends the text contract with separate on and off labels from resources.
 */
package ru.privitro.wrs.ui.view.localization

import androidx.annotation.StringRes

interface ILocalizedSwitch : ILocalizedText {

    fun setLocTextOn(@StringRes textId: Int)
    fun setLocTextOff(@StringRes textId: Int)

}
