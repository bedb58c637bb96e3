/*
 * Holds an optional message resource and a preferred username.
 */
package ru.privitro.wrs.supplies.ui.presentation.state

import androidx.annotation.StringRes

data class RegistrationScreenState(
    @StringRes val messageResId: Int? = null,
    val preferredUsername: String? = null
)
