/*
 * Contract for storing a signed-in account's settings, with any failure returned on the left of
 * Either instead of thrown.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.AccountSettings
import ru.privitro.wrs.core.functional.Either

interface UpdateAccountSettingsUseCase {
    suspend fun execute(
        settings: AccountSettings,
        fallbackAuthenticationMethod: Boolean
    ): Either<Throwable, Unit>
}
