/*
 * Passes the request DTO to AuthRepository.authenticateWithKeycloak and returns its Either
 * unchanged; unlike most repository calls it takes no bearer string, only the request object.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.data.request.KeycloakAuthRequestDTO
import ru.privitro.wrs.auth.domain.models.KeycloakInfo
import ru.privitro.wrs.auth.domain.repository.AuthRepository
import ru.privitro.wrs.core.functional.Either

class KeycloakAuthenticateUseCaseImpl(
    private val authRepository: AuthRepository
) : KeycloakAuthenticateUseCase {

    override suspend fun execute(
        keycloakRequest: KeycloakAuthRequestDTO
    ): Either<Throwable, KeycloakInfo> =
        authRepository
            .authenticateWithKeycloak(
                keycloakRequest = keycloakRequest
            )
}
