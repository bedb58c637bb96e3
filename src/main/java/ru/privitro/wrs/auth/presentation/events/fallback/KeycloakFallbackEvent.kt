/*
 * One-off events for a fallback screen: show a throwable, show a string-resource message, or move
 * into the app.
 */
package ru.privitro.wrs.auth.presentation.events.fallback

import androidx.annotation.StringRes

sealed class KeycloakFallbackEvent {
    data class ShowError(val throwable: Throwable) : KeycloakFallbackEvent()

    data object NavigateToApp : KeycloakFallbackEvent()

    data class ShowMessage(
        @StringRes val messageResId: Int,
    ) : KeycloakFallbackEvent()
}
