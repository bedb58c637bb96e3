/*
 * Base for exceptions that carry a string resource id instead of a message.
 */
package ru.privitro.wrs.support.domain.exception

import androidx.annotation.StringRes

abstract class StringResException(@StringRes val stringRes: Int) : Exception()
