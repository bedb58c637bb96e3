/*
 * Drives a WebView sign-in through two StateFlows: registrationEvent tells the screen which URL to
 * load or that it should go back with an error message resource, and resultState carries the
 * outcome of exchanging the code. Construction starts the configuration request, so the first
 * event appears without any call from the screen. After that the screen passes every followed link
 * to checkRedirectUri, which either returns the link as a navigation event or exchanges the code
 * from the redirect through the authenticate use case.
 */
package ru.privitro.wrs.supplies.ui.webView

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.util.CustomTabsUtil.getKeycloakLoginPath
import ru.privitro.wrs.core.util.CustomTabsUtil.isAuthRedirectUri
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.data.remote.model.response.KeycloakAuthRequestDTO
import ru.privitro.wrs.supplies.domain.model.RegistrationEvent
import ru.privitro.wrs.supplies.domain.usecase.GetKeycloakConfigurationUseCase
import ru.privitro.wrs.supplies.domain.usecase.KeycloakAuthenticateUseCase
import ru.privitro.wrs.supplies.ui.presentation.state.RegistrationScreenState

/**
 * Keycloak sign-in of the person who signs with the simple electronic signature. The login page
 * is opened from the Keycloak configuration; the redirect with the authorization code is
 * exchanged for the signer's username.
 */
class RegistrationViewModel(
    private val keycloakAuthenticateUseCase: KeycloakAuthenticateUseCase,
    private val getKeycloakConfigurationUseCase: GetKeycloakConfigurationUseCase,
) : ViewModel() {

    private val _resultState = MutableStateFlow(RegistrationScreenState())
    /**
     * After a successful exchange, checkRedirectUri sets either preferredUsername or messageResId;
     * until then this holds the default state.
     */
    val resultState: StateFlow<RegistrationScreenState> = _resultState.asStateFlow()

    private val _registrationEvent = MutableStateFlow<RegistrationEvent?>(null)
    /**
     * Null until the configuration request finishes; later values replace earlier ones, so the
     * screen sees only the latest event.
     */
    val registrationEvent: StateFlow<RegistrationEvent?> = _registrationEvent.asStateFlow()

    init {
        loadLoginPage()
    }

    private fun loadLoginPage() {
        viewModelScope.launch {
            getKeycloakConfigurationUseCase.execute()
                .onSuccess { config ->
                    _registrationEvent.value = RegistrationEvent.NavigationEvent(
                        getKeycloakLoginPath(
                            authEndpoint = config.authorizationEndpoint,
                            clientId = config.clientId,
                            scope = config.scope,
                            redirectUri = config.redirectURI
                        )
                    )
                }
                .onFailure {
                    // Without configuration no login URL can be built, so the screen is sent back
                    // with the auth error.
                    _registrationEvent.value = RegistrationEvent.PopBackStackEvent(R.string.fpa_error_AUTH)
                }
        }
    }

    /**
     * Every link the WebView follows comes here: the auth redirect is handled, any other page is
     * loaded.
     */
    fun checkRedirectUri(uri: Uri) {
        if (!isAuthRedirectUri(uri)) {
            // Any link that is not the redirect is returned unchanged, so the screen loads it
            // itself.
            _registrationEvent.value = RegistrationEvent.NavigationEvent(uri.toString())
            return
        }
        val code = uri.getQueryParameter(CODE_AUTH_QUERY_PARAM)
        // A redirect with no code, or an empty or whitespace-only code, ends the flow with the
        // auth error and never reaches the server.
        if (code.isNullOrBlank()) {
            _registrationEvent.value = RegistrationEvent.PopBackStackEvent(R.string.fpa_error_AUTH)
            return
        }
        viewModelScope.launch {
            keycloakAuthenticateUseCase.execute(KeycloakAuthRequestDTO(code))
                .onSuccess { info ->
                    // Only a signer with the simple signature available is returned to the caller.
                    _resultState.value = if (info.sesAvailable == true && info.preferredUsername != null) {
                        RegistrationScreenState(preferredUsername = info.preferredUsername)
                    } else {
                        // Either condition failing gives the bad-credentials message; for example,
                        // sesAvailable null with a username set still fails.
                        RegistrationScreenState(messageResId = R.string.fpa_error_BAD_CREDENTIALS)
                    }
                }
                .onFailure {
                    // A failure with a message becomes BadCredentials carrying that text; a
                    // failure with a null message falls back to the generic auth error.
                    _registrationEvent.value = it.message?.let { message ->
                        RegistrationEvent.BadCredentials(message)
                    } ?: RegistrationEvent.PopBackStackEvent(R.string.fpa_error_AUTH)
                }
        }
    }

    private companion object {
        const val CODE_AUTH_QUERY_PARAM = "code"
    }
}
