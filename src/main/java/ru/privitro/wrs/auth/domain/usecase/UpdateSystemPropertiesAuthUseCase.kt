/*
 * Contract for sending system properties as a string, with failure reported through Either.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.core.functional.Either

interface UpdateSystemPropertiesAuthUseCase {
    suspend fun execute(systemProperties: String): Either<Throwable, Unit>
}
