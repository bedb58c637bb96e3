/*
 * Passes the system-properties string straight to AuthRepository.updateSystemProperties and
 * returns its Either unchanged, so both success and failure handling live in the repository.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.repository.AuthRepository
import ru.privitro.wrs.core.functional.Either

class UpdateSystemPropertiesAuthUseCaseImpl(
    private val authRepository: AuthRepository
) : UpdateSystemPropertiesAuthUseCase {

    override suspend fun execute(systemProperties: String): Either<Throwable, Unit> =
        authRepository.updateSystemProperties(systemProperties)
}
