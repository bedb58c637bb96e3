/*
 * Contract for authenticating against Keycloak with a KeycloakAuthRequestDTO, yielding
 * KeycloakInfo or a Throwable as Either left.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.data.request.KeycloakAuthRequestDTO
import ru.privitro.wrs.auth.domain.models.KeycloakInfo
import ru.privitro.wrs.core.functional.Either

interface KeycloakAuthenticateUseCase {

    suspend fun execute(
        keycloakRequest: KeycloakAuthRequestDTO
    ): Either<Throwable, KeycloakInfo>
}
