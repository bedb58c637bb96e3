/*
 * Contract to fetch the Keycloak configuration, returning success or failure as a Result.
 */
package ru.privitro.wrs.supplies.domain.usecase

import ru.privitro.wrs.supplies.domain.model.KeycloakConfiguration

interface GetKeycloakConfigurationUseCase {
    suspend fun execute(): Result<KeycloakConfiguration>
}
