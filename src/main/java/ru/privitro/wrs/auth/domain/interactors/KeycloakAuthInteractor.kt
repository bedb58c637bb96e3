/*
 * Declares the login contract: checking authorization and network, validating and setting the
 * server URL, fetching the Keycloak configuration and exchanging a code for a session. The suspend
 * methods report their outcome through callbacks instead of return values.
 */
package ru.privitro.wrs.auth.domain.interactors

import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration
import ru.privitro.wrs.auth.domain.models.ServerValidationResult
import ru.privitro.wrs.core.data.model.KeycloakLogout

interface KeycloakAuthInteractor {
    fun isAuthorized(): Boolean

    fun isServerUrlValid(url: String?): ServerValidationResult

    fun updateServerUrl(serverUrl: String)

    fun getKeycloakLogoutInfo(): KeycloakLogout?

    suspend fun getKeycloakConfiguration(
        onSuccess: suspend (KeycloakConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    )

    fun isNetworkAvailable(): Boolean

    suspend fun authenticate(
        code : String,
        onAuthenticated: Boolean,
        onSuccess : suspend () -> Unit,
        onError : (Throwable) -> Unit,
    )

}
