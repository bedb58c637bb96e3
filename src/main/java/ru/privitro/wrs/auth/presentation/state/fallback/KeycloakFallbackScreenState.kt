/*
 * Fallback screen state holding only a loading flag, false by default.
 */
package ru.privitro.wrs.auth.presentation.state.fallback

data class KeycloakFallbackScreenState(
    val isLoading: Boolean = false,
)
