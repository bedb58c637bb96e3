/*
 * Holds what the location confirmation screen with an action button renders: user and shop
 * coordinates as latitude-longitude pairs, range status, loading flag and action button text
 * resource.
 */
package ru.privitro.wrs.locationConfirmation.presentation.state

import androidx.annotation.StringRes
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto

data class ConfirmLocationWithActionScreenState(
    val isOutOfRange: Boolean,
    val mode: LocationDto.Mode,
    val userLatLng: Pair<Double, Double>?,
    val shopLatLng: Pair<Double, Double>,
    val acceptableRange: Int,
    val shopName: String,
    val isLoading: Boolean = false,
    val isActionButtonVisible: Boolean,
    @StringRes val actionButtonTextRes: Int,
)
