/*
 * Contract for loading the Account for a bearer token, with failure as Either left.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.Account
import ru.privitro.wrs.core.functional.Either

interface GetAccountUseCase {
    suspend fun execute(bearer: String): Either<Throwable, Account>
}
