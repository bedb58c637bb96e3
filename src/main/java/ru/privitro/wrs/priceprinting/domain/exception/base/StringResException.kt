/*
 * Base exception that carries a string resource id and passes no message to Exception.
 */
package ru.privitro.wrs.priceprinting.domain.exception.base

import androidx.annotation.StringRes

abstract class StringResException(@StringRes val stringRes: Int) : Exception()
