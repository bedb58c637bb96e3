/*
 * Holds a token and email; sesAvailable and preferredUsername may be null.
 */
package ru.privitro.wrs.auth.domain.models

data class KeycloakInfo(
    val token: String,
    val email: String,
    val sesAvailable: Boolean?,
    val preferredUsername: String?
)
