/*
 * Holds the settings read from the oidc block: authorization and end-session endpoints, login and
 * logout redirect URIs, client id, scope, an sesAvailable flag and a preferred username. Every
 * field is nullable, so callers must check each before use.
 */
package ru.privitro.wrs.supplies.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class KeycloakConfigurationDTO(
    @SerializedName("authorizationEndpoint") val authorizationEndpoint: String?,
    @SerializedName("endSessionEndpoint") val endSessionEndpoint: String?,
    @SerializedName("redirectURI") val redirectURI: String?,
    @SerializedName("logoutRedirectURI") val logoutRedirectUri: String?,
    @SerializedName("clientId") val clientId: String?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("sesAvailable") val sesAvailable: Boolean?,
    @SerializedName("preferredUsername") val preferredUsername: String?,
)
