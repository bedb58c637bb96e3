/*
 * Fetches the Keycloak configuration through SuppliesApi and maps it to the domain model.
 */
package ru.privitro.wrs.supplies.domain.usecase

import ru.privitro.wrs.supplies.data.mappers.toDomainKeycloakConfig
import ru.privitro.wrs.supplies.data.remote.SuppliesApi
import ru.privitro.wrs.supplies.domain.model.KeycloakConfiguration

internal class GetKeycloakConfigurationUseCaseImpl(
    private val api: SuppliesApi
): GetKeycloakConfigurationUseCase {
    /**
     * runCatching catches any Throwable, so both network and mapping failures become failed
     * Results.
     */
    override suspend fun execute(): Result<KeycloakConfiguration> = runCatching {
        api.getKeycloakConfiguration().toDomainKeycloakConfig()
    }
}
