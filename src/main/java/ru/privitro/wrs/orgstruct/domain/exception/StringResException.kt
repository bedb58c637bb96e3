/*
 * Base exception that carries a string resource id, not message text.
 */
package ru.privitro.wrs.orgstruct.domain.exception

import androidx.annotation.StringRes

abstract class StringResException(@StringRes val stringRes: Int) : Exception()
