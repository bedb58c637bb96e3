/*
 * Starts a data sync as soon as it is created, then signals the fragment to open the application
 * list, flagged offline when the sync failed. viewState starts at Loading. If the interactor
 * reports the feature unavailable, it switches to FeatureNotSupported, no sync runs and no
 * navigation event is sent.
 */
package ru.privitro.wrs.documentapplications.ui.splash_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.documentapplications.domain.interactors.SyncInteractor
import ru.privitro.wrs.documentapplications.ui.common.SplashScreenViewState
import ru.privitro.wrs.documentapplications.ui.common.base.BaseViewModel

class SplashScreenViewModel(
    private val syncInteractor: SyncInteractor
) : BaseViewModel<SplashScreenViewState>() {

    override val viewState = MutableLiveData<SplashScreenViewState>(SplashScreenViewState.Loading)

    private val _goToApplicationsEvent = MutableLiveData<Event<Boolean>>()
    val goToApplicationsEvent: LiveData<Event<Boolean>> = _goToApplicationsEvent

    init {
        syncData()
    }

    private fun syncData() {

        if (syncInteractor.isFeatureAvailable()) {
            viewModelScope.launch(Dispatchers.IO) {
                kotlin.runCatching {
                    // Keeps the splash visible for at least 300 ms even when the sync returns at
                    // once. An exception here or in syncData becomes a failure result instead of
                    // ending the coroutine.
                    delay(MIN_DELAY)
                    syncInteractor.syncData()
                }.also {
                    if (it.isSuccess) determineNextScreen(false)
                }.also {
                    if (it.isFailure) {
                        // The failure path waits once more, so going offline takes at least 600
                        // ms.
                        delay(MIN_DELAY)
                        determineNextScreen(true)
                    }
                }
            }
        } else {
            viewState.postValue(SplashScreenViewState.FeatureNotSupported)
        }
    }

    private fun determineNextScreen(isOffline: Boolean) {
        // Uses postValue because this runs on the IO dispatcher.
        _goToApplicationsEvent.postValue(Event(isOffline))
    }

    companion object {
        private const val MIN_DELAY = 300L
    }

}
