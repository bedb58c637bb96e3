/*
 * Delegates to AuthRepository.getBusinessDirection with the same bearer and returns its Either as
 * is; this class adds no mapping, caching or error handling.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.BusinessDirection
import ru.privitro.wrs.auth.domain.repository.AuthRepository
import ru.privitro.wrs.core.functional.Either

class GetBusinessDirectionUseCaseImpl(
    private val authRepository: AuthRepository
) : GetBusinessDirectionUseCase {

    override suspend fun execute(bearer: String): Either<Throwable, BusinessDirection> =
        authRepository
            .getBusinessDirection(
                bearer = bearer
            )
}
