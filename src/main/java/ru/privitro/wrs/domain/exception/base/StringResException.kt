/*
 * Base for exceptions that carry a string resource id; the message stays null unless a subclass
 * overrides it.
 */
package ru.privitro.wrs.domain.exception.base

import androidx.annotation.StringRes

abstract class StringResException(@StringRes val stringRes: Int) : Exception()
