/*
 * Holds the endpoints, redirect URIs, client id and scope for configuring an authorization flow.
 */
package ru.privitro.wrs.supplies.domain.model

data class KeycloakConfiguration(
    val authorizationEndpoint: String,
    val logoutEndpoint: String,
    val redirectURI: String,
    val logoutRedirectURI: String,
    val clientId: String,
    val scope: String
)
