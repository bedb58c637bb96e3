package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.AccountSettings
import ru.privitro.wrs.core.functional.Either

interface GetUserInfoUseCase {

    /**
     * The result is built from the server lookups plus these caller-supplied fields.
     */
    suspend fun execute(
        jwt: String,
        firstName: String,
        lastName: String,
        isNotified: Boolean?,
        comment: String?,
    ): Either<Throwable, AccountSettings>
}
