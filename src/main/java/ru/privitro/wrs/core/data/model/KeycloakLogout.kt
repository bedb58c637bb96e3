/*
 * Holds the endpoint, redirect URI, client id and scope for a Keycloak logout.
 */
package ru.privitro.wrs.core.data.model

data class KeycloakLogout(
    val logoutEndpoint: String,
    val logoutRedirectUri: String,
    val clientId: String,
    val scope: String
)
