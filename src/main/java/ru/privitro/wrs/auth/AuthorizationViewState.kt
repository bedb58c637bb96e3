/*
 * Holds the authorization screen's mutable state: entered login, server and password, loading and
 * keyboard flags, error text or resource id, and outcome flags.
 */
package ru.privitro.wrs.auth

import ru.privitro.wrs.core.ui.BaseViewState

data class AuthorizationViewState(
    var login: String = "",
    var server: String? = "",
    var password: String = "",
    var errorMessageResId: Int? = null,
    var errorMessage: String? = null,
    var isLoading: Boolean = false,
    var isHideKeyboard: Boolean = false,
    var isAuthSuccess: Boolean = false,
    var authError: String? = null,
    var needClearPictureDirectory: Boolean = false
): BaseViewState
