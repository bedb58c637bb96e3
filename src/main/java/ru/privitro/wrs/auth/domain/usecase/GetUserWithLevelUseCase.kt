/*
 * Contract for loading an AccountLevel for a bearer token and an Int user id.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.AccountLevel
import ru.privitro.wrs.core.functional.Either

interface GetUserWithLevelUseCase {
    suspend fun execute(bearer: String, userId: Int): Either<Throwable, AccountLevel>
}
