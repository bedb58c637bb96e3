/*
 * Fetches the account by passing the bearer straight to AuthRepository.getAccount and returning
 * its Either unchanged, so errors are neither caught nor logged here.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.Account
import ru.privitro.wrs.auth.domain.repository.AuthRepository
import ru.privitro.wrs.core.functional.Either

class GetAccountUseCaseImpl(
    private val authRepository: AuthRepository
) : GetAccountUseCase {

    override suspend fun execute(bearer: String): Either<Throwable, Account> =
        authRepository
            .getAccount(
                bearer = bearer
            )
}
