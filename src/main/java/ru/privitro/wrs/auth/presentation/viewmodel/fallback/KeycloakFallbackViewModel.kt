/*
 * Handles the redirect back from the browser login: an auth redirect URI has its "code" query
 * parameter read, the screen is switched to loading, and the code is handed to the interactor off
 * the main thread. Results reach the UI in two ways. screenState holds the loading flag. events
 * carries one-shot navigation, error or message events.
 */
package ru.privitro.wrs.auth.presentation.viewmodel.fallback

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.auth.domain.interactors.KeycloakAuthInteractor
import ru.privitro.wrs.auth.presentation.events.fallback.KeycloakFallbackEvent
import ru.privitro.wrs.auth.presentation.state.fallback.KeycloakFallbackScreenState
import ru.privitro.wrs.core.util.CustomTabsUtil

class KeycloakFallbackViewModel(private val keycloakAuthInteractor: KeycloakAuthInteractor,
                                private val dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : ViewModel() {
    /**
     * Each update replaces the whole state object, so any field other than isLoading goes back to
     * its default.
     */
    private val _screenState = MutableStateFlow(KeycloakFallbackScreenState())
    val screenState: StateFlow<KeycloakFallbackScreenState> = _screenState.asStateFlow()

    /**
     * A default Channel() is a rendezvous channel, and receiveAsFlow gives each event to only one
     * collector.
     */
    private val _events = Channel<KeycloakFallbackEvent>()
    val events: Flow<KeycloakFallbackEvent> = _events.receiveAsFlow()

    /**
     * URIs that are not auth redirects are ignored and change no state.
     */
    fun onLogInRedirect(uri: Uri) {
        if (CustomTabsUtil.isAuthRedirectUri(uri)) {
            authenticate(uri = uri)
        }
    }

    private fun authenticate(uri: Uri) {
        // A missing parameter becomes "" through orEmpty, so the blank check covers both cases.
        // For example, "?code=" and a URI with no code both take the else branch.
        val code = uri.getQueryParameter(CODE_AUTH_QUERY_PARAM).orEmpty()

        if (code.isNotBlank()) {
            // Set on the calling thread before the coroutine starts. On success progress stays on;
            // only onError clears it.
            _screenState.value = KeycloakFallbackScreenState(isLoading = true)

            // Runs on the injected dispatcher, which is IO by default. The job is cancelled along
            // with viewModelScope.
            viewModelScope.launch(dispatcher) {
                keycloakAuthInteractor.authenticate(
                        code = code,
                        onAuthenticated = true,
                        onSuccess = { _events.send(KeycloakFallbackEvent.NavigateToApp) },
                        onError = { exception ->
                            _events.trySend(KeycloakFallbackEvent.ShowError(throwable = exception))
                            _screenState.value = KeycloakFallbackScreenState(isLoading = false)
                        }
                )
            }
        } else {
            // Authentication is not started, and the screen state is left unchanged.
            _events.trySend(KeycloakFallbackEvent.ShowMessage(messageResId = R.string.fpa_keycloak_error))
        }
    }

    private companion object {
        const val CODE_AUTH_QUERY_PARAM = "code"
    }
}
