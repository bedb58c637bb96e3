/*
 * Forwards bearer and userId to AuthRepository.getUserWithLevel and returns its Either unchanged;
 * the caller must already know the user id, as GetUserInfoUseCaseImpl takes it from the account.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.AccountLevel
import ru.privitro.wrs.auth.domain.repository.AuthRepository
import ru.privitro.wrs.core.functional.Either

class GetUserWithLevelUseCaseImpl(
    private val authRepository: AuthRepository
) : GetUserWithLevelUseCase {

    override suspend fun execute(bearer: String, userId: Int): Either<Throwable, AccountLevel> =
        authRepository
            .getUserWithLevel(
                bearer = bearer,
                userId = userId
            )
}
