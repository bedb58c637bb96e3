/*
 * Contract for loading KeycloakConfiguration without any token, with failure as Either left.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration
import ru.privitro.wrs.core.functional.Either

interface GetKeycloakConfigurationUseCase {
    suspend fun execute(): Either<Throwable, KeycloakConfiguration>
}
