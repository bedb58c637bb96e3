/*
 * Base exception carrying an Android string resource id; its own message text is left unset.
 */
package ru.privitro.wrs.goodsordering.domain.exception

import androidx.annotation.StringRes

abstract class StringResException(@StringRes val stringRes: Int) : Exception()
