/*
 * Returns AuthRepository.getKeycloakConfiguration unchanged; execute takes no arguments, so no
 * bearer is needed and nothing is caught or logged here.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration
import ru.privitro.wrs.auth.domain.repository.AuthRepository
import ru.privitro.wrs.core.functional.Either

class GetKeycloakConfigurationUseCaseImpl(
    private val authRepository: AuthRepository
) : GetKeycloakConfigurationUseCase {

    override suspend fun execute(): Either<Throwable, KeycloakConfiguration> =
        authRepository
            .getKeycloakConfiguration()
}
