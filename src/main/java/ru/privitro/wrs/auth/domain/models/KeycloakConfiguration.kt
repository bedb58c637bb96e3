/*
 * Groups the Keycloak endpoints, redirect URIs, client id and scope as immutable strings.
 */
package ru.privitro.wrs.auth.domain.models

data class KeycloakConfiguration(
    val authorizationEndpoint: String,
    val logoutEndpoint: String,
    val redirectURI: String,
    val logoutRedirectURI: String,
    val clientId: String,
    val scope: String,
)
