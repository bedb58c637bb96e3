/*
 * Contract for storing the Keycloak logout details taken from a configuration.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration

interface SaveKeycloakEndSessionInfoUseCase {
    fun execute(keycloakConfiguration: KeycloakConfiguration)
}
