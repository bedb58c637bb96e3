/*
 * Defines the one-shot events the location confirmation screen emits: a GPS-disabled dialog
 * request, a string-resource message, or confirmed coordinates.
 */
package ru.privitro.wrs.locationConfirmation.presentation.events

import androidx.annotation.StringRes

sealed class ConfirmLocationScreenEvent {
    object ShowGpsDisabledDialog : ConfirmLocationScreenEvent()
    data class ShowMessage(@StringRes val messageResId: Int) : ConfirmLocationScreenEvent()
    data class LocationConfirmed(val latLng: Pair<Double, Double>) : ConfirmLocationScreenEvent()
}
