/*
 * Auth screen UI state; a null serverInputErrorResId means the server field shows no error.
 */
package ru.privitro.wrs.auth.presentation.state

import androidx.annotation.StringRes

data class KeycloakAuthScreenState(
    val isLoading: Boolean = false,
    @StringRes val serverInputErrorResId: Int? = null,
    val showLogoutDialog: Boolean = false,
)
