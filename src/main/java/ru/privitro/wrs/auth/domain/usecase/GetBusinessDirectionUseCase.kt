/*
 * Contract for loading the BusinessDirection for a bearer token, with failure as Either left.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.BusinessDirection
import ru.privitro.wrs.core.functional.Either

interface GetBusinessDirectionUseCase {
    suspend fun execute(bearer: String): Either<Throwable, BusinessDirection>
}
