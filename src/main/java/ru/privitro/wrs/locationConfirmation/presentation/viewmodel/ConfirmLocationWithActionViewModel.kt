/*
 * Drives a screen where the user confirms they are near a shop, or acts without confirming. Three
 * state flows, the acceptable range, the last known user location and a loading flag, are combined
 * into one screen state that records whether the user is out of range and how the confirm button
 * should look. updateLocation fills the location and loading flows. confirmLocation reads the
 * stored location. Both send one-off events to the UI through a channel. confirmLocation can only
 * report coordinates after updateLocation has stored a location.
 */
package ru.privitro.wrs.locationConfirmation.presentation.viewmodel

import android.location.Location

import androidx.annotation.RequiresPermission
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import ru.privitro.wrs.core.domain.location.provider.LocationProvider
import ru.privitro.wrs.core.domain.location.usecases.CheckLocationServicesEnabledUseCase
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.locationConfirmation.R
import ru.privitro.wrs.locationConfirmation.domain.model.ConfirmShop
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto
import ru.privitro.wrs.locationConfirmation.domain.usecases.GetAcceptableRangeUseCase
import ru.privitro.wrs.locationConfirmation.domain.usecases.IsLocationOutOfRangeUseCase
import ru.privitro.wrs.locationConfirmation.presentation.events.ConfirmLocationScreenEvent
import ru.privitro.wrs.locationConfirmation.presentation.state.ConfirmLocationWithActionScreenState

/**
 * isInspector and isFinishChecklist are used only inside the screenState combine. An inspector
 * gets an always-enabled button whose text depends on isFinishChecklist.
 */
class ConfirmLocationWithActionViewModel(
    isInspector: Boolean,
    isFinishChecklist: Boolean,
    private val confirmShop: ConfirmShop,
    private val mode: LocationDto.Mode,
    private val locationProvider: LocationProvider,
    private val isLocationOutOfRangeUseCase: IsLocationOutOfRangeUseCase,
    private val checkLocationServicesEnabledUseCase: CheckLocationServicesEnabledUseCase,
    private val getAcceptableRangeUseCase: GetAcceptableRangeUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Loads the range once, eagerly, when the view model is created. It stays null until the use
     * case returns, and screenState substitutes a fallback meanwhile.
     */
    private val _acceptableRangeFlow = flow {
        emit(getAcceptableRangeUseCase.execute())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    private val _userLocation = MutableStateFlow<Location?>(null)

    private val _isLoading = MutableStateFlow(false)

    /**
     * Recomputed whenever any of the three flows emits. Until the first combined value arrives,
     * the initial state shows the user out of range, loading, with the button disabled and no user
     * coordinates.
     */
    val screenState: StateFlow<ConfirmLocationWithActionScreenState> = combine(
        _userLocation,
        _acceptableRangeFlow,
        _isLoading
    ) { location, acceptableRange, isLoading ->
        val range = acceptableRange ?: ACCEPTABLE_RANGE
        // A null location passes null coordinates to the use case. The range used is the fallback
        // ACCEPTABLE_RANGE (200) until the loaded range arrives.
        val isOut = isLocationOutOfRangeUseCase.execute(
            location?.latitude, location?.longitude,
            confirmShop.shopLatitude, confirmShop.shopLongitude,
            range
        )
        // Inspectors may proceed regardless of distance. Everyone else needs isOut to be false.
        val isConfirmButtonEnabled = isInspector || !isOut
        // Non-inspectors always see the positive button text. Inspectors see a start or finish
        // variant chosen by isFinishChecklist.
        val confirmButtonText: Int = if (!isInspector) {
            R.string.loc_conf_alert_positive_button
        } else {
            if (isFinishChecklist) R.string.loc_conf_location_finish_cl_without_confirmation
            else R.string.loc_conf_location_start_cl_without_confirmation
        }

        ConfirmLocationWithActionScreenState(
            isOut,
            mode,
            location?.let { it.latitude to it.longitude },
            confirmShop.shopLatitude to confirmShop.shopLongitude,
            range,
            confirmShop.shopName,
            isLoading,
            isConfirmButtonEnabled,
            confirmButtonText
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ConfirmLocationWithActionScreenState(
            true,
            mode,
            null,
            confirmShop.shopLatitude to confirmShop.shopLongitude,
            ACCEPTABLE_RANGE,
            confirmShop.shopName,
            true,
            false,
            R.string.loc_conf_alert_positive_button
        )
    )

    /**
     * Created with default capacity, so each send suspends until a collector receives it. Each
     * event is delivered once, to one collector.
     */
    private val _confirmLocationEvents = Channel<ConfirmLocationScreenEvent>()
    val confirmLocationEvents: Flow<ConfirmLocationScreenEvent> = _confirmLocationEvents.receiveAsFlow()

    @RequiresPermission("android.permission.ACCESS_COARSE_LOCATION")
    fun updateLocation() {
        // The disabled-services dialog is only an event. The location request below still runs
        // either way.
        if (!checkLocationServicesEnabledUseCase.execute()) {
            viewModelScope.launch {
                _confirmLocationEvents.send(ConfirmLocationScreenEvent.ShowGpsDisabledDialog)
            }
        }
        viewModelScope.launch(dispatcher) {
            try {
                // Set inside the coroutine on the dispatcher, so loading stays true for the whole
                // request and the finally block resets it.
                _isLoading.value = true
                val locationPoint = locationProvider.getCurrentLocation()
                // A null result keeps the previous location and only shows a message.
                if (locationPoint == null) {
                    _confirmLocationEvents.send(ConfirmLocationScreenEvent.ShowMessage(R.string.loc_conf_unable_to_get_location))
                } else {
                    // Builds a new Location carrying just the provider name, latitude and
                    // longitude from the returned point.
                    _userLocation.value = Location(locationPoint.provider).apply {
                        latitude = locationPoint.latitude
                        longitude = locationPoint.longitude
                    }
                }
            } catch (e: Exception) {
                // A timeout gets its own message without logging. Any other exception is logged
                // with its stack trace and shown as a generic update error.
                _confirmLocationEvents.send(ConfirmLocationScreenEvent.ShowMessage(
                        if (e is TimeoutCancellationException) R.string.loc_conf_unable_to_get_location_within_allotted_time
                        else R.string.loc_conf_while_updating_location.also { LoggingManager.log(e.stackTraceToString(), true) }
                    ))
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun confirmLocation() {
        // Coordinates are read before launching, so a location update arriving afterwards does not
        // change this confirmation.
        val latitude = _userLocation.value?.latitude
        val longitude = _userLocation.value?.longitude
        viewModelScope.launch {
            if (latitude == null || longitude == null) {
                _confirmLocationEvents.send(ConfirmLocationScreenEvent.ShowMessage(R.string.loc_conf_user_location_not_defined))
            } else {
                _confirmLocationEvents.send(ConfirmLocationScreenEvent.LocationConfirmed(latitude to longitude))
            }
        }
    }

    private companion object {
        /**
         * Still used as the fallback range and in the initial screen state.
         */
        @Deprecated(message = "Use from getAcceptableRangeUseCase")
        const val ACCEPTABLE_RANGE = 200
    }
}
