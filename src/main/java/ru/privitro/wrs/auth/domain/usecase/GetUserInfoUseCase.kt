/*
 * Contract for building AccountSettings from a token, email and base URL plus two nullable values;
 * failure comes back as Either left.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.AccountSettings
import ru.privitro.wrs.core.functional.Either

interface GetUserInfoUseCase {

    suspend fun execute(
        jwt: String,
        email: String,
        baseUrl: String,
        sesAvailable: Boolean?,
        preferredUsername: String?,
    ): Either<Throwable, AccountSettings>
}
