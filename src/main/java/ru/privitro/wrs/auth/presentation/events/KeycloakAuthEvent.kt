/*
 * Lists what the Keycloak auth flow can report: an error, a string-resource message, entering the
 * app, or navigation carrying a configuration or a fallback log-in or log-out path.
 */
package ru.privitro.wrs.auth.presentation.events

import androidx.annotation.StringRes

sealed class KeycloakAuthEvent {
    data class ShowError(val throwable: Throwable) : KeycloakAuthEvent()
    data class ShowMessage(@StringRes val messageResId: Int) : KeycloakAuthEvent()
    data object NavigateToApp : KeycloakAuthEvent()
    data class NavigateToLogInScreen(val configuration: String): KeycloakAuthEvent()
    data class NavigateToFallbackLogIn(val logInPath: String): KeycloakAuthEvent()
    data class NavigateToFallbackLogOut(val logOutPath: String): KeycloakAuthEvent()
}
