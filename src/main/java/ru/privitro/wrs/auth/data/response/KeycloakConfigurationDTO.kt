/*
 * Carries endpoint, redirect, client and scope strings that Gson reads from the JSON keys named in
 * each annotation, such as logoutRedirectURI for logoutRedirectUri; absent keys leave nulls.
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

data class KeycloakConfigurationDTO(
    @SerializedName("authorizationEndpoint")
    val authorizationEndpoint: String?,
    @SerializedName("endSessionEndpoint")
    val endSessionEndpoint: String?,
    @SerializedName("redirectURI")
    val redirectURI: String?,
    @SerializedName("logoutRedirectURI")
    val logoutRedirectUri: String?,
    @SerializedName("clientId")
    val clientId: String?,
    @SerializedName("scope")
    val scope: String?,
)
