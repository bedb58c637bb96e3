/*
 * Sends the Keycloak auth request through SuppliesApi and maps the reply to SimpleSignatureInfo,
 * returned as a Result.
 */
package ru.privitro.wrs.supplies.domain.usecase

import ru.privitro.wrs.supplies.data.mappers.toDomainSimpleSignatureInfo
import ru.privitro.wrs.supplies.data.remote.SuppliesApi
import ru.privitro.wrs.supplies.data.remote.model.response.KeycloakAuthRequestDTO
import ru.privitro.wrs.supplies.domain.model.SimpleSignatureInfo

internal class KeycloakAuthenticateUseCaseImpl(
    private val api: SuppliesApi
): KeycloakAuthenticateUseCase {
    // Only exceptions are wrapped into a failed result; errors propagate
    override suspend fun execute(dto: KeycloakAuthRequestDTO): Result<SimpleSignatureInfo> =
        try {
            // Mapping runs inside the try, so an exception thrown while mapping also yields a
            // failed Result.
            Result.success(api.authorizeKeycloak(dto).toDomainSimpleSignatureInfo())
        } catch (e: Exception) {
            Result.failure(e)
        }
}
