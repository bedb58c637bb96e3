/*
 * Both defaults are false, so a new state shows no loading and a disabled send button.
 */
package ru.privitro.wrs.expirationdates.ui.addDates.viewState

data class AddDatesViewState(
    val isLoading: Boolean = false,
    val sendButtonEnabled: Boolean = false
)
