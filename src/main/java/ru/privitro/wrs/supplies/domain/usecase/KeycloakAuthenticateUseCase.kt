/*
 * Contract to exchange a Keycloak auth request for signature info, wrapped in a Result.
 */
package ru.privitro.wrs.supplies.domain.usecase

import ru.privitro.wrs.supplies.data.remote.model.response.KeycloakAuthRequestDTO
import ru.privitro.wrs.supplies.domain.model.SimpleSignatureInfo

interface KeycloakAuthenticateUseCase {
    suspend fun execute(dto: KeycloakAuthRequestDTO): Result<SimpleSignatureInfo>
}
