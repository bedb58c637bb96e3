/*
 * Runs the sign-in screen. On creation it either sends an already authorized user straight into
 * the app, or sets the server to the production address and loads the login configuration. A
 * loaded configuration becomes a login URL, which is delivered as a one-shot navigation event
 * through a buffered channel. Loading and input errors are published by replacing the whole
 * screen-state value. Browser redirects come back through onNewIntent, which either reports a
 * finished fallback logout or passes the returned authorization code to the interactor. Network
 * work runs on the injected dispatcher inside viewModelScope, so it is cancelled when the view
 * model is cleared.
 */
package ru.privitro.wrs.auth.presentation.viewmodel

import android.net.Uri
import android.os.Build
import android.text.Editable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.auth.domain.interactors.KeycloakAuthInteractor
import ru.privitro.wrs.auth.domain.models.ServerValidationResult.Empty
import ru.privitro.wrs.auth.domain.models.ServerValidationResult.NotValid
import ru.privitro.wrs.auth.domain.models.ServerValidationResult.ValidDebug
import ru.privitro.wrs.auth.domain.models.ServerValidationResult.ValidRelease
import ru.privitro.wrs.auth.presentation.events.KeycloakAuthEvent
import ru.privitro.wrs.auth.presentation.events.KeycloakAuthEvent.NavigateToApp
import ru.privitro.wrs.auth.presentation.events.KeycloakAuthEvent.NavigateToFallbackLogIn
import ru.privitro.wrs.auth.presentation.events.KeycloakAuthEvent.NavigateToFallbackLogOut
import ru.privitro.wrs.auth.presentation.events.KeycloakAuthEvent.NavigateToLogInScreen
import ru.privitro.wrs.auth.presentation.events.KeycloakAuthEvent.ShowError
import ru.privitro.wrs.auth.presentation.events.KeycloakAuthEvent.ShowMessage
import ru.privitro.wrs.auth.presentation.state.KeycloakAuthScreenState
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.model.Server
import ru.privitro.wrs.core.util.CustomTabsUtil.getFallbackLogoutPath
import ru.privitro.wrs.core.util.CustomTabsUtil.getKeycloakLoginPath
import ru.privitro.wrs.core.util.CustomTabsUtil.isAuthRedirectUri
import ru.privitro.wrs.core.util.CustomTabsUtil.isFallbackRedirectUri
import ru.privitro.wrs.core.util.LoggingManager

class KeycloakAuthViewModel(
    private val keycloakAuthInteractor: KeycloakAuthInteractor,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Every update builds a fresh state object, so fields that are not passed take their
     * constructor defaults instead of keeping earlier values.
     */
    private val _screenState = MutableStateFlow(KeycloakAuthScreenState())
    val screenState: StateFlow<KeycloakAuthScreenState> = _screenState.asStateFlow()

    /**
     * The buffer lets events sent before the screen collects, such as NavigateToApp from init,
     * wait instead of being lost. receiveAsFlow hands each event to exactly one collector.
     */
    private val _events = Channel<KeycloakAuthEvent>(BUFFERED)
    val events: Flow<KeycloakAuthEvent> = _events.receiveAsFlow()

    init {
        LoggingManager.log("Current version: 25.11")
        // The Build fields are read inside a try, so any failure only skips this device log line.
        try {
            LoggingManager.log(
                "Model: ${Build.MODEL}, device: ${Build.DEVICE}, " +
                        "product: ${Build.PRODUCT}, release_version: ${Build.VERSION.RELEASE}"
            )
        } catch (_: Throwable) {
        }
        // An authorized user gets only the navigation event and no configuration is loaded.
        // Otherwise the stored server is reset to production before loadConfig runs.
        if (keycloakAuthInteractor.isAuthorized()) {
            _events.trySend(NavigateToApp)
        } else {
            appSettings.setServer(Server.PROD.baseUrl)
            loadConfig()
        }
    }

    fun onNewIntent(uri: Uri) {
        // The query may carry the authorization code, so it is left out of the log
        LoggingManager.log(uri.buildUpon().clearQuery().build().toString())
        // The two checks are independent rather than else-if, so a URI matching both would show
        // the logout message and also start authentication.
        if (isFallbackRedirectUri(uri)) {
            _events.trySend(ShowMessage(R.string.fpa_logout_success))
            // Clears the loading flag that onFallbackLogoutClicked set before opening the logout
            // page.
            _screenState.value = KeycloakAuthScreenState(isLoading = false)
        }
        if (isAuthRedirectUri(uri)) {
            authenticate(uri)
        }
    }

    fun onFallbackLogoutClicked() {
        // Null logout info makes the click a no-op: there is no loading state and no event.
        keycloakAuthInteractor.getKeycloakLogoutInfo()?.let {
            _screenState.value = KeycloakAuthScreenState(isLoading = true)
            _events.trySend(NavigateToFallbackLogOut(getFallbackLogoutPath(it)))
        }
    }

    fun onEntranceClicked(text: Editable? = null) {
        // Connectivity is checked first. Without a network the entered address is never validated,
        // and only the network error is shown.
        if (keycloakAuthInteractor.isNetworkAvailable().not()) {
            _screenState.value = KeycloakAuthScreenState(
                serverInputErrorResId = R.string.fpa_need_network_message
            )
        } else {
            // The text is trimmed and a null Editable passes null. Debug and release results both
            // start a configuration load. Invalid and empty results only set different input
            // errors, with loading left at its default.
            when (val serverValidationResult = keycloakAuthInteractor.isServerUrlValid(text?.toString()?.trim())) {
                is ValidDebug -> {
                    keycloakAuthInteractor.updateServerUrl(serverValidationResult.serverUrl)
                    loadConfig()
                }
                is NotValid -> _screenState.value = KeycloakAuthScreenState(
                    serverInputErrorResId = R.string.fpa_incorrect_server_url
                )
                is Empty -> _screenState.value = KeycloakAuthScreenState(
                    serverInputErrorResId = R.string.fpa_enter_server_address
                )
                is ValidRelease -> {
                    // A release result ignores whatever was typed and stores the production
                    // address.
                    keycloakAuthInteractor.updateServerUrl(Server.PROD.baseUrl)
                    loadConfig()
                }
            }
        }
    }

    /**
     * This does the same as loadConfig, but it emits NavigateToFallbackLogIn instead of
     * NavigateToLogInScreen.
     */
    fun onGoToFallbackAuth() {
        // Loading is shown before the coroutine starts, and both callbacks clear it. On success,
        // send suspends if the buffer is full instead of dropping the navigation. The error path
        // uses trySend, which can drop the event.
        _screenState.value = KeycloakAuthScreenState(isLoading = true)
        viewModelScope.launch(dispatcher) {
            keycloakAuthInteractor.getKeycloakConfiguration(
                onSuccess = { keycloakConfiguration ->
                    _events.send(
                        NavigateToFallbackLogIn(
                            getKeycloakLoginPath(
                                authEndpoint = keycloakConfiguration.authorizationEndpoint,
                                clientId = keycloakConfiguration.clientId,
                                scope = keycloakConfiguration.scope,
                                redirectUri = keycloakConfiguration.redirectURI
                            )
                        )
                    )
                    _screenState.value = KeycloakAuthScreenState(isLoading = false)
                },
                onError = {
                    _events.trySend(ShowError(it))
                    _screenState.value = KeycloakAuthScreenState(isLoading = false)
                }
            )
        }
    }

    /**
     * Called from init and from onEntranceClicked after the server URL has been stored.
     */
    private fun loadConfig() {
        _screenState.value = KeycloakAuthScreenState(isLoading = true)
        viewModelScope.launch(dispatcher) {
            keycloakAuthInteractor.getKeycloakConfiguration(
                onSuccess = { keycloakConfiguration ->
                    _events.send(
                        NavigateToLogInScreen(
                            getKeycloakLoginPath(
                                authEndpoint = keycloakConfiguration.authorizationEndpoint,
                                clientId = keycloakConfiguration.clientId,
                                scope = keycloakConfiguration.scope,
                                redirectUri = keycloakConfiguration.redirectURI
                            )
                        )
                    )
                    _screenState.value = KeycloakAuthScreenState(isLoading = false)
                },
                onError = {
                    _events.trySend(ShowError(it))
                    _screenState.value = KeycloakAuthScreenState(isLoading = false)
                }
            )
        }
    }

    private fun authenticate(uri: Uri) {
        // getQueryParameter returns null when the parameter is absent. A null or blank code shows
        // a generic error and leaves the screen state unchanged, with no loading started.
        val code = uri.getQueryParameter(CODE_AUTH_QUERY_PARAM)
        if (code.isNullOrBlank()) {
            _events.trySend(ShowMessage(R.string.fpa_keycloak_error))
            return
        }
        _screenState.value = KeycloakAuthScreenState(isLoading = true)
        viewModelScope.launch(dispatcher) {
            // On success only NavigateToApp is sent, so loading stays true until the screen
            // navigates away. On failure loading is cleared and the logout-dialog flag is raised.
            keycloakAuthInteractor.authenticate(
                code = code,
                onAuthenticated = false,
                onSuccess = {
                    _events.send(NavigateToApp)
                },
                onError = {
                    _events.trySend(ShowError(it))
                    _screenState.value = KeycloakAuthScreenState(isLoading = false, showLogoutDialog = true)
                }
            )
        }
    }

    private companion object {
        /**
         * The name of the redirect query parameter that carries the authorization code.
         */
        const val CODE_AUTH_QUERY_PARAM = "code"
    }
}
